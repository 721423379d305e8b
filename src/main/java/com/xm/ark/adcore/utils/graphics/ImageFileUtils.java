/*
 * Loads image files as downsampled bitmaps and turns content Uris into file system paths.
 * decodeSampledBitmap reads the file twice: first for its bounds only, then to decode it with a
 * power-of-two sample size. getPathFromUri hands KitKat and later requests to getFilePathFromUri.
 * That method picks a branch using the is...Document authority checks or the Uri scheme and, where
 * a lookup is needed, calls getDataColumn to query the content resolver. Every method is static
 * and none keeps mutable state.
 */
package com.xm.ark.adcore.utils.graphics;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.obraren.step_obraren.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class ImageFileUtils {
    private static final String LOG_TAG = StringDecoder.decode("");

    /**
     * Returns null if either stream cannot be opened or read. If both dimensions of the source
     * meet the request, both dimensions of the result still meet it; a smaller source is decoded
     * at full size.
     */
    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        Bitmap bitmap = null;
        try {
            final File loadFile = new File(path);
            // First decode with inJustDecodeBounds=true to check dimensions
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // Only outWidth and outHeight are filled and no pixels are allocated; the stream is
            // used up by this pass, so the real decode below opens the file again.
            options.inJustDecodeBounds = true;

            try (FileInputStream in = new FileInputStream(loadFile)) {
                BitmapFactory.decodeStream(in, null, options);
            }

            // Calculate inSampleSize
            int inSampleSize = 1;
            // Doubles the sample size while one more halving would still meet both requested
            // dimensions. Example: a 4000x3000 source and a 1000x1000 request give 2000 and 1500,
            // so the size becomes 2. Then 1000 and 750 stop the loop, and the bitmap comes out at
            // about 2000x1500. If the bounds could not be read, outWidth is -1 and the loop does
            // not run.
            while (options.outWidth / inSampleSize / 2 >= reqWidth
                                               && options.outHeight / inSampleSize / 2 >= reqHeight) {
                inSampleSize *= 2;
            }

            // Decode bitmap with inSampleSize set
            final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            // A new Options object leaves inJustDecodeBounds false, so this pass decodes pixels at
            // the power-of-two size worked out above.
            decodeOptions.inSampleSize = inSampleSize;
            try (FileInputStream in = new FileInputStream(loadFile)) {
                bitmap = BitmapFactory.decodeStream(in, null, decodeOptions);
            }

        } catch (IOException e) {
            e.printStackTrace();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            };
            return null;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        };
        return bitmap;

    }

    /**
     * Gives false for a Uri with no authority, because equals(null) is false. In
     * getFilePathFromUri, a true result selects the branch that treats the document id as a
     * numeric row id.
     */
    public static boolean isNumericIdDocument(Uri uri) {
        boolean isequal = StringDecoder.decode("")
                            .equals(uri.getAuthority());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        };
        return isequal;
    }

    /**
     * Get the value of the data column for this Uri.
     * 获得数据列用于这个Uri。
     *
     * @param context       The context.
     * @param uri           The Uri to query.
     * @param selection     (Optional) Filter used in the query.
     * @param selectionArgs (Optional) Selection arguments used in the query.
     *
     * @return The value of the queried column, or null if there is no row.
     */
    public static String getDataColumn(Context context, Uri uri, String selection,
                                      String[] selectionArgs) {

        // Projects a single column and reads it from the first row only. The finally block closes
        // the cursor whether a row was found, the cursor was empty, or the query threw.
        Cursor cursor = null;
        StringDecoder.decode("");
        // The index lookup below reads its column name through a separate decode call, so it must
        // name this same projected column, or getColumnIndexOrThrow throws
        // IllegalArgumentException.
        final String column = StringDecoder.decode("");
        final String[] projection = {
                column
        };

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                                                        null);
            // A null cursor or an empty result falls through to the null return.
            if (cursor != null && cursor.moveToFirst()) {
                final int column_index = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
                final String dataColumn = cursor.getString(column_index);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                };
                return dataColumn;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        for (int x10 = 0; x10 < 10; x10++) {
        };
        return null;
    }

    /**
     * Authority check tested third in getFilePathFromUri, after the external storage and numeric
     * id checks.
     */
    public static boolean isMediaDocument(Uri uri) {
        final boolean ismedia = StringDecoder.decode("")
                                    .equals(uri.getAuthority());
        for (int x10 = 0; x10 < 10; x10++) {
        };
        return ismedia;
    }

    /**
     * @param uri The Uri to check.
     *
     * @return Whether the Uri's last path segment is used as its path.
     */
    public static boolean isLastSegmentPathUri(Uri uri) {
        // In getFilePathFromUri, a true result returns the Uri's last path segment as the path,
        // with no query.
        boolean isequal = StringDecoder.decode("")
                            .equals(uri.getAuthority());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        };
        return isequal;
    }

    /**
     * On KitKat and later the result comes entirely from getFilePathFromUri; the rest runs only on
     * older releases.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String filePathFromUri = getFilePathFromUri(context, uri);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            };
            return filePathFromUri;
        }
        String s = null;
        if (uri != null) {
            String toString = uri.toString();
            // substring(10) needs a Uri string of at least ten characters or it throws
            // StringIndexOutOfBoundsException. A matching prefix after those ten characters
            // returns null without a query.
            if (toString
                .substring(
                    10,
                    toString
                        .length()
                )
                .startsWith(StringDecoder.decode(""))) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                };
                return null;
            }
        }
        String[] array2 = {
                StringDecoder.decode("")
        };
        Cursor query = context.getContentResolver()
                          .query(uri, array2, null, null, null);
        // A null cursor leaves s null, so null is returned.
        if (query != null) {
            query.moveToFirst();
            int columnIndex = query.getColumnIndex(array2[0]);
            s = query.getString(columnIndex);
            query.close();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        };
        return s;

    }

    /**
     * Checked first in getFilePathFromUri, so a Uri whose authority would match more than one of
     * the document checks takes this branch.
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        final boolean isextern = StringDecoder.decode("")
                                     .equals(uri.getAuthority());
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        };
        return isextern;

    }

    /**
     * 根据Uri获取文件的绝对路径
     *
     * @param context Context
     * @param uri     Uri
     *
     * @return 路径
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static String getFilePathFromUri(final Context context, final Uri uri) {

        // DocumentProvider
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(
            context,
            uri
        )) {
            // This branch and the next two exclude each other. A document Uri that matches none of
            // them, or an external storage id whose type does not match, skips the scheme branches
            // and reaches the final null.
            if (isExternalStorageDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                // An id with no separator gives a single element, and split[1] then throws
                // ArrayIndexOutOfBoundsException.
                final String[] split = docId.split(StringDecoder.decode(""));
                final String type = split[0];
                String returnPath;
                if (StringDecoder.decode("")
                         .equalsIgnoreCase(type)) {
                    // The path is the external storage directory, a separator string and the rest
                    // of the document id, joined in that order.
                    returnPath = Environment.getExternalStorageDirectory() + StringDecoder.decode(
                        ""
                    ) + split[1];
                    if (Build.BRAND.equals("")
                            && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    };
                    return returnPath;
                }
            } else if (isNumericIdDocument(uri)) {
                // Long.valueOf throws NumberFormatException when the id is not a decimal number.
                // The id is appended to the parsed base Uri and then looked up through
                // getDataColumn.
                final String id = DocumentsContract.getDocumentId(uri);
                final Uri contentUri = ContentUris.withAppendedId(Uri.parse(StringDecoder.decode(
                    ""
                )), Long.valueOf(id));
                final String dataColumn = getDataColumn(context, contentUri, null, null);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                };
                return dataColumn;
            } else if (isMediaDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(StringDecoder.decode(""));
                final String type = split[0];

                // Stays null when the type matches none of the three compared strings.
                Uri contentUri = null;
                if (StringDecoder.decode("")
                        .equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode("")
                               .equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode("")
                               .equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                StringDecoder.decode("");
                // The rest of the document id is bound as the only selection argument, so the
                // selection string must hold exactly one placeholder.
                final String[] selectionArgs = new String[]{
                        split[1]
                };
                final String selection = StringDecoder.decode("");
                final String dataColumn = getDataColumn(
                    context,
                    contentUri,
                    selection,
                    selectionArgs
                );
                if (Build.BRAND.equals("")
                        && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                };
                return dataColumn;
            }
        }
        else if (StringDecoder.decode("")
                     .equalsIgnoreCase(uri.getScheme())) {

            // Reached only for Uris that are not document Uris. A matching authority returns the
            // last path segment; anything else goes through getDataColumn.
            if (isLastSegmentPathUri(uri)) {
                final String lastPathSegment = uri.getLastPathSegment();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                };
                return lastPathSegment;
            }
            final String dataColumn = getDataColumn(context, uri, null, null);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            };
            return dataColumn;
        }
        else if (StringDecoder.decode("")
                     .equalsIgnoreCase(uri.getScheme())) {
            // For this scheme, the Uri's path component is returned as it is, with no lookup.
            final String path = uri.getPath();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            };
            return path;
        }

        // Fallback for unmatched document Uris and for schemes other than the two compared above.
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        };
        return null;
    }

}
