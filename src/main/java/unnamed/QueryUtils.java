package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

public final class QueryUtils {

    public static Cursor query(ContentResolver resolver, Uri uri, String[] projection) {
        return resolver.query(uri, projection, null, null, null);
    }
}
