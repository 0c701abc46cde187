/*
 * Builds the home screen from fixed local data: an auto-scrolling image banner over three
 * drawables and a two-column grid of four Cartoon entries, each with a drawable, a title and a
 * description. Nothing is loaded from the network, and no onViewReady step is added.
 */
package app.privacy;

import app.ui.ViewInsetsCompat;

import app.insets.ViewAttachListener;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import com.qd.jjtv.apk.R;
import com.qd.jjtv.apk.model.Cartoon;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.List;

import app.adapter.HomeListAdapter;

public final class HomeFragment extends LayoutFragment {
    public static final int VIEW_TYPE = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public final void initViews(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        Banner banner = (Banner) view.findViewById(R.id.top_banner);
        // Registering the fragment as lifecycle owner lets the banner follow the fragment's
        // lifecycle.
        banner.addBannerLifecycleObserver(this);
        Context context = requireContext();
        banner.setIndicator(new CircleIndicator(context));
        // Each page stays for 4000 ms, that is four seconds, before the banner advances.
        banner.setLoopTime(4000L);
        // The images are Integer resource ids, which BannerImageBinder unboxes when it binds each
        // page.
        List images = CollectionsKt.listOf(new Integer[]{
                Integer.valueOf(R.drawable.main_banner_1), Integer.valueOf(R.drawable.main_banner_2), Integer.valueOf(R.drawable.main_banner_3)});
        banner.setAdapter(new BannerImageBinder(images));
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.home_recycler);
        Context context2 = requireContext();
        recyclerView.setLayoutManager(new GridLayoutManager(context2, 2));
        // Each Cartoon takes its drawable id first, then the title and the description text shown
        // in the grid.
        List cartoons = CollectionsKt.listOf(new Cartoon[]{
                new Cartoon(R.drawable.home_img_1, "爱火难耐", "过了两年无性生活的夫妇 - 芝熙与元灿。随着时间过去，芝熙对肉体的渴望已无法光靠爱来填补..." + "[这只是肉体出轨而已，应该没有关系吧？]"), new Cartoon(R.drawable.home_img_2, "超级女孩", "这家专卖岛国片的小店里，居然有这么美丽的小姐姐"), new Cartoon(R.drawable.home_img_3, "临时家教", "美女夫人邀请我来给她女儿当家教后，由此开始了一段不平凡的遭遇..."), new Cartoon(R.drawable.home_img_4, "优等生在深夜", "政勳某天偶遇年近四十仍风姿绰约的艾岚之后，就对艾岚朝思暮想。然而艾岚竟是政勳的岳母...而想与女儿修补关系的艾岚提出了同居的建议，政勳与岳母惊险的同居生活就此展开...")});
        recyclerView.setAdapter(new HomeListAdapter(cartoons));
        // A ViewAttachListener with selector 2 is registered as the root view's window-insets
        // listener.
        ViewAttachListener insetsListener = new ViewAttachListener(view, 2);
        ViewInsetsCompat.setOnApplyWindowInsetsListener(view, insetsListener);
    }
}
