/*
 * Shows one round swatch per palette color in a RecyclerView and reports the clicked color to a
 * listener. Colors come from ColorPalette by adapter position, and the item count is
 * ColorPalette.colorCount. Selection lives in two fields shared by binding and clicks. The
 * position survives recycling, and the holder currently drawn as selected lets a click clear the
 * old highlight without a rebind. Binding and counting also call stage methods on an
 * AdapterEventGuard.
 */
package photoeditor.beauty.selfiecamera.effect.widget.color;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import photoeditor.beauty.selfiecamera.effect.R;
import photoeditor.beauty.selfiecamera.effect.useless.AdapterStage;
import photoeditor.beauty.selfiecamera.effect.useless.HostStage;
import photoeditor.beauty.selfiecamera.effect.useless.uinterface.BCAdapterInterface;
import photoeditor.beauty.selfiecamera.effect.view.RoundImageView;

/**
 * Adapter of the color background list
 */

public class ColorBackgroundAdapter extends RecyclerView.Adapter implements BCAdapterInterface {

    /**
     * -1 means nothing is selected; no position from 0 up matches it, so no swatch is highlighted
     * until the first click.
     */
    private int selectedPosition = -1;
    /**
     * Holder last drawn as selected, set either by a click or by binding the selected position;
     * null until then.
     */
    private ColorViewHolder selectedHolder;
    private ColorSelectListener listener;

    /**
     * Only events whose source is ADAPTER are passed on to AdapterStage. Events from all other
     * sources are dropped.
     */
    private static class AdapterEventGuard extends AdapterStage {
        @Override
        protected void onStateChange(HostStage.HostType state) {
            if (state != HostStage.HostType.ADAPTER) {
                return;
            }
            super.onStateChange(state);
        }
    }

    private AdapterStage eventGuard = new AdapterEventGuard();

    @Override
    public void aadapterwai() {

    }

    @Override
    public void bcAdapterUselessOne() {

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns ColorViewHolder.
        bindColorHolder((ColorViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createColorHolder(parent, viewType);
    }

    public ColorViewHolder createColorHolder(ViewGroup parent, int viewType) {
        return new ColorViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.bc_item_color_background, parent, false));
    }

    public void bindColorHolder(ColorViewHolder holder, int position) {
        if (eventGuard != null) eventGuard.stageThree();
        holder.image.setImageDrawable(new ColorBackgroundDrawable(holder.itemView.getContext(), ColorPalette.getColor(position)));
        // Cleared first because a recycled holder may still show the selection from the position
        // it was bound to before.
        holder.image.setSelected(false);
        if (position == selectedPosition) {
            holder.image.setSelected(true);
            // Recorded so the next click can deselect this holder directly.
            selectedHolder = holder;
        }
    }

    @Override
    public int getItemCount() {
        if (eventGuard != null) eventGuard.stageOne();
        return ColorPalette.colorCount;
    }

    public void setListener(ColorSelectListener listener) {
        this.listener = listener;
    }

    public interface ColorSelectListener {
        void onSelected(int color);
    }

    class ColorViewHolder extends RecyclerView.ViewHolder {

        RoundImageView image;

        public ColorViewHolder(View itemView) {
            super(itemView);
            image = (RoundImageView) itemView.findViewById(R.id.background_img);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If the holder is no longer bound to a position, this is
                    // RecyclerView.NO_POSITION (-1), which is then stored as the selection, the
                    // same value as "none".
                    int position = getAdapterPosition();
                    // The holder that last showed the selection (clicked or bound) is
                    // deselected directly, without notifying the adapter, so no rebind is
                    // triggered.
                    if (selectedHolder != null) {
                        selectedHolder.image.setSelected(false);
                    }
                    selectedHolder = ColorViewHolder.this;
                    selectedHolder.image.setSelected(true);
                    selectedPosition = position;
                    if (listener != null) {
                        listener.onSelected(ColorPalette.getColor(position));
                    }

                }
            });
        }

    }
}
