/*
 * Builds one bookmark tile: it inflates the bookmark layout, decodes the bookmarked page image
 * from the issue folder into the thumbnail, and tags the thumbnail and delete button with the list
 * position so click handlers can tell which bookmark was touched.
 */
package com.obrolix.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.obrolix.Objects.Bookmark;
import com.obrolix.Objects.GlobalContent;
import com.obrolix.magazinecentral.IntegerResources;
import com.obrolix.magazinecentral.Id;
import com.obrolix.magazinecentral.Layout;

public class BookmarkView extends FrameLayout {

    FrameLayout container = null;
    public ImageButton deleteButton  = null;
    public ImageView thumbnail = null;
    public Bookmark bookmark = null;

    public BookmarkView(Context context, Bookmark bookmark, int pos) {
        super(context);

        int width = (int)this.getResources().getInteger( IntegerResources.bookmark_width );
        int height = (int)this.getResources().getInteger( IntegerResources.bookmark_height );
        float scale = this.getResources().getDisplayMetrics().density;

        LayoutInflater inflater = LayoutInflater.from(context);
        container = (FrameLayout) inflater.inflate(Layout.bookmark_layout, null);
        this.bookmark = bookmark;

        thumbnail = (ImageView)container.findViewById(Id.bookmarkImage);
        // The path is issueFolderPath + contentID + "/" + pageName; decodeFile returns null for a
        // missing or unreadable file, which leaves the thumbnail empty.
        Bitmap thumb = BitmapFactory.decodeFile(GlobalContent.issueFolderPath+bookmark.contentID+"/"+bookmark.pageName);

        thumbnail.setImageBitmap(thumb);
        thumbnail.setTag(pos);
        deleteButton = (ImageButton)container.findViewById(Id.deleteBookmark);
        deleteButton.setTag(pos);

        // The thumbnail's parent in the layout must be a FrameLayout, or this cast throws.
        FrameLayout.LayoutParams params = (LayoutParams) thumbnail.getLayoutParams();
        params.setMargins(this.getResources().getInteger( IntegerResources.b_left_margin ), this.getResources().getInteger( IntegerResources.b_top_margin ), 0, 0);

        // Width and height resources are in dp; adding 0.5 rounds, e.g. 75 dp at density 1.5 gives
        // 112.5 + 0.5 = 113 px. The margins above get no such scaling.
        params.width = (int) (width*scale+0.5f);
        params.height = (int)(height*scale+0.5f);
        thumbnail.setLayoutParams(params);

        this.addView(container);
    }
}
