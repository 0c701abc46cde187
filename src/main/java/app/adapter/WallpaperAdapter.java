package app.adapter;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.qd.jjtv.apk.R;
import com.qd.jjtv.apk.model.Wallpaper;

import java.util.ArrayList;

/**
 * Shows wallpaper cards in a grid or list, each with a rounded, center-cropped image and a title.
 * Its list starts empty, and nothing in this class adds items or signals a change, so whoever
 * fills the list must also notify the adapter.
 */
public final class WallpaperAdapter extends RecyclerView.Adapter {
    public final ArrayList<Object> wallpapers = new ArrayList<Object>();

    @Override
    public int getItemCount() {
        return this.wallpapers.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int position) {
        final WallpaperViewHolder holder = (WallpaperViewHolder) viewHolder;
        final Wallpaper wallpaper = (Wallpaper) this.wallpapers.get(position);
        // The image is center-cropped and then rounded with an 8 dp radius, converted to whole
        // pixels, so the corners stay the same physical size at every screen density.
        Glide.with(holder.itemView.getContext()).load(wallpaper.getLogo()).transform(new CenterCrop(), new RoundedCorners((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0f, holder.itemView.getContext().getResources().getDisplayMetrics()))).into(holder.cover);
        holder.title.setText(wallpaper.getTitle());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, final int viewType) {
        // Each holder gets its own inflated item_wallpaper view, attached later by the
        // RecyclerView and not here.
        final View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_wallpaper, viewGroup, false);
        return new WallpaperViewHolder(inflate);
    }
}
