/*
 * Builds a shape model whose corner size comes from a styled attribute or from a default. builder
 * reads the attribute and recycles the TypedArray, and build returns the same object.
 */
package unnamed;

import android.content.res.TypedArray;

import pl.widnet.webqueue.android.R;

// Corner size from a shape appearance (R.styleable.ShapeAppearance), else the default.
public final class ShapeModel {
    public FixedCornerSize cornerSize;

    public static ShapeModel builder(TypedArray attributes, FixedCornerSize defaultSize) {
        ShapeModel model = new ShapeModel();
        // A present attribute yields a new size; otherwise defaultSize itself is stored and stays
        // shared with the caller.
        model.cornerSize = attributes.hasValue(R.styleable.ShapeAppearance_cornerSize) ? new FixedCornerSize(attributes.getDimension(R.styleable.ShapeAppearance_cornerSize, 0.0F)) : defaultSize;
        // The array goes back to the pool here, so the caller must not use attributes after this
        // call.
        attributes.recycle();
        return model;
    }

    public final ShapeModel build() {
        return this;
    }
}
