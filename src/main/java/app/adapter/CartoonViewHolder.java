/*
 * Holds the cover image, title and subtitle views of one cartoon card, looked up once at creation
 * for HomeListAdapter to fill on every bind.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qd.jjtv.apk.R;

public final class CartoonViewHolder extends RecyclerView.ViewHolder {
    public final ImageView cover;
    public final TextView title;
    public final TextView subtitle;

    public CartoonViewHolder(@NonNull View itemView) {
        super(itemView);
        cover = (ImageView) itemView.findViewById(R.id.cover);
        title = (TextView) itemView.findViewById(R.id.title);
        subtitle = (TextView) itemView.findViewById(R.id.subtitle);
    }
}
