/*
 * Holds the icon, title and action-button views of one app row, looked up once when the holder is
 * created so HomeListAdapter can rebind them without searching the layout again.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qd.jjtv.apk.R;

public final class AppViewHolder extends RecyclerView.ViewHolder {
    public final ImageView cover;
    public final TextView title;
    public final TextView actionButton;

    /**
     * The casts depend on R.id.icon, R.id.title and R.id.action_button in the inflated layout
     * being an ImageView and two TextViews.
     */
    public AppViewHolder(@NonNull View itemView) {
        super(itemView);
        View coverView = itemView.findViewById(R.id.icon);
        this.cover = (ImageView) coverView;
        View titleView = itemView.findViewById(R.id.title);
        this.title = (TextView) titleView;
        View buttonView = itemView.findViewById(R.id.action_button);
        this.actionButton = (TextView) buttonView;
    }
}
