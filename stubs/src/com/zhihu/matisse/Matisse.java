/*
 * Stand-in for Matisse (com.zhihu.android:matisse), which no registry here serves. It holds only
 * the members this app calls: from(Activity).choose(...) to start a pick (see SelectionCreator),
 * and obtainResult / obtainPathResult to read the picked files out of the result Intent.
 */
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Reads the pick from the result Intent's ClipData or data uri, unlike Matisse, which reads its
 * own result extras. Paths come from a MediaStore query that needs the context saved by from(), so
 * from() must run in the same process before obtainPathResult.
 */
public final class Matisse {

    /** Resolves content uris to file paths in obtainPathResult. */
    private static Context sAppContext;

    private final WeakReference<Activity> mActivity;

    private Matisse(Activity activity) {
        mActivity = new WeakReference<>(activity);
    }

    public static Matisse from(Activity activity) {
        sAppContext = activity.getApplicationContext();
        return new Matisse(activity);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        return new SelectionCreator(this, mimeTypes, mediaTypeExclusive);
    }

    Activity getActivity() {
        return mActivity.get();
    }

    /**
     * @return the picked uris (several in the ClipData, else the one in getData), empty when none
     */
    public static List<Uri> obtainResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data == null) {
            return uris;
        }
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                Uri uri = clipData.getItemAt(i).getUri();
                if (uri != null) {
                    uris.add(uri);
                }
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    /**
     * @return the file paths of the picked uris: a file uri's path; for a content uri the
     * MediaStore DATA column, or the uri's path when the store has no such row
     */
    public static List<String> obtainPathResult(Intent data) {
        List<String> paths = new ArrayList<>();
        for (Uri uri : obtainResult(data)) {
            String path = null;
            // With no prior from() call there is no context, so a content uri falls back to its
            // uri path.
            if ("content".equals(uri.getScheme()) && sAppContext != null) {
                path = queryPath(sAppContext, uri);
            }
            paths.add(path != null ? path : uri.getPath());
        }
        return paths;
    }

    private static String queryPath(Context context, Uri uri) {
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // A media document id reads "image:<row id>" or "video:<row id>".
            String[] typeAndId = DocumentsContract.getDocumentId(uri).split(":");
            if (typeAndId.length == 2) {
                Uri table = "video".equals(typeAndId[0])
                        ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                String path = queryData(context, table, MediaStore.MediaColumns._ID + "=?",
                        new String[]{typeAndId[1]});
                if (path != null) {
                    return path;
                }
            }
        }
        return queryData(context, uri, null, null);
    }

    private static String queryData(Context context, Uri uri, String selection, String[] args) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, args, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            // The provider has no DATA column or refuses the query: the caller falls back to the uri's path.
        }
        return null;
    }
}
