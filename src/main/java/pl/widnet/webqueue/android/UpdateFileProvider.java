/*
 * Serves files from the app's private files directory to other apps through content URIs,
 * read-only, so an installer can open a downloaded package. uriFor builds the URI whose last
 * segment openFile later resolves against getFilesDir. getType labels every file as an Android
 * package archive, and query, insert, delete and update return only null or 0.
 */
package pl.widnet.webqueue.android;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Lets the package installer read the downloaded update file: content://pl.widnet.webqueue.android.update/name opens
 * the app's file of that name read-only, for whom the intent grants it.
 */
public class UpdateFileProvider extends ContentProvider {
    public static Uri uriFor(Context context, String fileName) {
        return new Uri.Builder().scheme("content").authority(context.getPackageName() + ".update").appendPath(fileName).build();
    }

    @Override
    public boolean onCreate() {
        // There is nothing to set up; returning true reports the provider as loaded.
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Only the last path segment names the file, and the mode argument is ignored, so every
        // open is read-only; a file that cannot be opened raises FileNotFoundException.
        return ParcelFileDescriptor.open(new File(getContext().getFilesDir(), uri.getLastPathSegment()), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        return "application/vnd.android.package-archive";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
