/*
 * Binds banner pages whose items are drawable resource ids: each item is unboxed from its Number
 * and set as the image of the holder's ImageView.
 */
package app.privacy;

import kotlin.jvm.internal.Intrinsics;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

public final class BannerImageBinder extends BannerImageAdapter {
    public BannerImageBinder(List images) {
        super(images);
    }

    @Override
    public final void onBindView(Object holder2, Object value, int position, int size) {
        BannerImageHolder holder = (BannerImageHolder) holder2;
        // Items must be numbers, such as the Integer ids HomeFragment passes; any other item type
        // fails this cast.
        int drawable = ((Number) value).intValue();
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.imageView.setImageResource(drawable);
    }
}
