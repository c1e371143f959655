/*
 * Stand-in for a downloadable-fonts provider app (an outside service that is not here), the one the
 * app's font/provided_sans.xml names: package and authority com.example.fontprovider, signed with
 * the certificate in the app's font_provider_certs. It holds one font, this machine's DejaVu Sans,
 * and answers only a query that names it.
 */
package com.hihonor.mirror.standin;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Base64;

import androidx.core.provider.FontsContractCompat.Columns;

import com.hihonor.mirror.R;

import java.io.File;
import java.io.FileNotFoundException;

import org.robolectric.Robolectric;

public final class FontProviderApp extends ContentProvider {
    public static final String AUTHORITY = "com.example.fontprovider";
    private static final File FONT = new File("/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf");
    /** The query that names the font this provider holds. */
    private static final String FONT_QUERY = "name=DejaVu Sans";

    /** Installs the provider's package and registers its content provider. */
    public static void install(Context context) {
        String cert = context.getResources().getStringArray(R.array.font_provider_certs)[0];
        ProviderInfo provider = new ProviderInfo();
        provider.authority = AUTHORITY;
        provider.packageName = AUTHORITY;
        PackageInfo app = new PackageInfo();
        app.packageName = AUTHORITY;
        app.signatures = new Signature[] {new Signature(Base64.decode(cert, Base64.DEFAULT))};
        app.providers = new ProviderInfo[] {provider};
        shadowOf(context.getPackageManager()).installPackage(app);
        Robolectric.setupContentProvider(FontProviderApp.class, AUTHORITY);
    }

    /**
     * The projection is ignored: the cursor always has just the _ID and RESULT_CODE columns,
     * whatever was asked for. ContentProvider's query contract instead returns the requested
     * columns.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        // The font request's query is the one selection argument; another font gets no row.
        MatrixCursor fonts = new MatrixCursor(new String[] {Columns._ID, Columns.RESULT_CODE});
        if (args != null && args.length == 1 && FONT_QUERY.equals(args[0])) {
            fonts.addRow(new Object[] {1, Columns.RESULT_CODE_OK});
        }
        return fonts;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(FONT, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
