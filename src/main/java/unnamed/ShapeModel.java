package unnamed;

import android.content.res.TypedArray;

// Corner size from a shape appearance (SHAPE_APPEARANCE attributes), else the default.
public final class ShapeModel {
    public FixedCornerSize cornerSize;

    public static ShapeModel builder(TypedArray attributes, FixedCornerSize defaultSize) {
        ShapeModel model = new ShapeModel();
        model.cornerSize = attributes.hasValue(0) ? new FixedCornerSize(attributes.getDimension(0, 0.0F)) : defaultSize;
        attributes.recycle();
        return model;
    }

    public final ShapeModel build() {
        return this;
    }
}
