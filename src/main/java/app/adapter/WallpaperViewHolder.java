/*
 * Holds the cover image and title views of one wallpaper card, found once at creation so
 * WallpaperAdapter can set them on each bind.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qd.jjtv.apk.R;

public final class WallpaperViewHolder extends RecyclerView.ViewHolder {
    public final ImageView cover;
    public final TextView title;

    public WallpaperViewHolder(@NonNull View itemView) {
        super(itemView);
        cover = (ImageView) itemView.findViewById(R.id.cover);
        title = (TextView) itemView.findViewById(R.id.tv_title);
    }
}
