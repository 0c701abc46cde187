package app.adapter;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.qd.jjtv.apk.R;
import com.qd.jjtv.apk.model.App;
import com.qd.jjtv.apk.model.Cartoon;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter behind two home lists, with the row kind fixed by the constructor. The no-argument form
 * builds type 0 app rows on its own empty list, filled later through setItems. The list form
 * builds type 1 cartoon cards directly on the caller's list. Creation and binding switch on this
 * adapter-wide type rather than on viewType, so all rows in one adapter are of the same kind.
 */
public final class HomeListAdapter extends RecyclerView.Adapter {
    public final int type;
    public final List<Object> items;

    public HomeListAdapter() {
        super();
        this.type = 0;
        this.items = new ArrayList<Object>();
    }

    /**
     * The list is kept by reference, so later changes by the caller, or by setItems, act on the
     * same list.
     */
    public HomeListAdapter(List<Object> items) {
        super();
        this.type = 1;
        this.items = items;
    }

    /**
     * Replaces the whole contents and redraws every row; in the list-constructor form this also
     * clears and refills the caller's list.
     */
    public final void setItems(final List<?> newData) {
        this.items.clear();
        this.items.addAll(newData);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        switch (this.type) {
            default:  return this.items.size();
            case 0:
                return this.items.size();
        }

    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int position) {
        switch (this.type) {
            case 0: {
                final AppViewHolder appHolder = (AppViewHolder) viewHolder;
                final App app = (App) this.items.get(position);
                Glide.with(appHolder.itemView.getContext()).load(app.getLogo()).into(appHolder.cover);
                appHolder.title.setText(app.getTitle());
                final TextView actionButton = appHolder.actionButton;
                // A status of 1 labels the button for install; any other status labels it for
                // download.
                actionButton.setText((app.getStatus() == 1) ? "安装" : "下载");
                // A new listener is set on each bind, so a recycled holder always acts on the app
                // now shown in it and not on the app it held before.
                actionButton.setOnClickListener(new AppInstallClickListener(appHolder, 0, app));
                break;
            }
            default: {
                final CartoonViewHolder cartoonHolder = (CartoonViewHolder) viewHolder;
                final Cartoon cartoon = (Cartoon) this.items.get(position);
                // The 8 dp corner radius is converted to pixels and truncated, for example 14 px
                // at density 1.75 and 12 px at density 1.5.
                Glide.with(cartoonHolder.itemView.getContext()).load(cartoon.getResId())
                        .transform(new CenterCrop(), new RoundedCorners((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0f, cartoonHolder.itemView.getContext().getResources().getDisplayMetrics()))).into(cartoonHolder.cover);
                cartoonHolder.title.setText(cartoon.getName());
                cartoonHolder.subtitle.setText(cartoon.getDesc());
                break;
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, final int viewType) {
        switch (this.type) {
            default:
                final View cartoonView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_cartoon, viewGroup, false);
                return new CartoonViewHolder(cartoonView);
            case 0:
                final View appView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_app, viewGroup, false);
                return new AppViewHolder(appView);
        }
    }

}
