package com.rennedex.partner.SlideEditProfile;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

public class RealPathUtil {
  /**
   * Returns the DATA column of the first row, or null when there is no cursor or no row. loadInBackground
   * queries on the calling thread.
   */
  public static String getRealPathFromURI_API11to18(Context context, Uri contentUri) {
    String[] proj = {MediaStore.Images.Media.DATA};
    String result = null;

    CursorLoader cursorLoader = new CursorLoader(context, contentUri, proj, null, null, null);
    Cursor cursor = cursorLoader.loadInBackground();

    if (cursor != null) {
      int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
      if (cursor.moveToFirst())
        result = cursor.getString(column_index);
      cursor.close();
    }
    return result;
  }
}
