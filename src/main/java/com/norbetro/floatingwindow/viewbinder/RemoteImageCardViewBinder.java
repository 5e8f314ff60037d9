/*
 * Binds a downloadable image card. Like the plain image card, it loads the icon by URL and picks a
 * random background color on every bind. It also shows the download and subscription counts in
 * shortened text and exposes its button for child clicks.
 */
package com.norbetro.floatingwindow.viewbinder;

import android.support.v7.widget.CardView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.norbetro.floatingwindow.R;
import com.norbetro.floatingwindow.bean.viewinfo.RemoteImageCardViewInfo;
import com.norbetro.floatingwindow.util.WebImageUtil;
import com.norbetro.floatingwindow.viewbinder.base.BaseViewBinder;

import java.util.Random;

public class RemoteImageCardViewBinder extends BaseViewBinder<RemoteImageCardViewInfo> {

    private Random random = new Random();

    @Override
    public int layoutId() {
        return R.layout.cell_remote_image_card;
    }

    @Override
    public void onBind(BaseViewHolder holder, RemoteImageCardViewInfo imageCardViewModel, int position) {
        WebImageUtil.loadWebImage((ImageView) holder.getView(R.id.iv_icon), imageCardViewModel.getIconUrl());
        ((CardView) holder.getView(R.id.cell_root)).setCardBackgroundColor(randomColor());
        // Registers the button so taps reach the adapter's item-child click callback instead of
        // being handled here.
        holder.addOnClickListener(R.id.iv_button);
        holder.setText(R.id.tv_dowload_count, count(imageCardViewModel.getDownloadCount()));
        holder.setText(R.id.tv_view_count, count(imageCardViewModel.getSubscriptionCount()));
    }

    private int randomColor() {
        int index = Math.abs(random.nextInt()) % 10;

        int[] materialColors = new int[]{
                -16259886, -9872185, -6894501, -15263033,
                -35964, -9403393, -29140, -2967,
                -33295, -43417
        };

        return materialColors[index];
    }

    private String count(int count) {
        // Only values above 1000 are shortened: 1000 stays "1000", while 2000 becomes 2000 *
        // 0.001f, printed as "2.0k". The float is not rounded before printing.
        if (count > 1000) {
            return count * 0.001f + "k";
        }
        return count + "";
    }
}
