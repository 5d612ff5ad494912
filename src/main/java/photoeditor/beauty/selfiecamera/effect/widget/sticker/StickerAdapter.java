/*
 * Shows one sticker icon per StickerInfo in a RecyclerView and reports the tapped entry to a
 * StickerSelectListener. onCreateViewHolder inflates bc_item_sticker into a holder that wires its
 * own click handler, and onBindViewHolder loads that row's icon from assets with Glide.
 * getItemCount and binding also call a stage handler.
 */
package photoeditor.beauty.selfiecamera.effect.widget.sticker;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import org.aurona.lib.resource.Resource;

import java.util.List;

import photoeditor.beauty.selfiecamera.effect.R;
import photoeditor.beauty.selfiecamera.effect.useless.AdapterStage;
import photoeditor.beauty.selfiecamera.effect.useless.HostStage;
import photoeditor.beauty.selfiecamera.effect.useless.uinterface.BCAdapterInterface;

public class StickerAdapter extends RecyclerView.Adapter implements BCAdapterInterface {
    /**
     * Stored as passed in, not copied, and read live by getItemCount, binding and clicks, so a
     * caller that changes the list must notify the adapter.
     */
    private List<StickerInfo> stickers;

    private StickerSelectListener listener;
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates StickerViewHolder instances.
        bindHolder((StickerViewHolder) holder,position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateHolder(parent,viewType);
    }

    public StickerAdapter(List<StickerInfo> stickers) {
        this.stickers = stickers;
    }
    @NonNull
    public StickerViewHolder inflateHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bc_item_sticker, parent, false);
        return new StickerViewHolder(view);
    }

    public void bindHolder(@NonNull final StickerViewHolder holder, int position) {
        if (null != eventHandler) {
            eventHandler.stageThree();
        }
        StickerInfo info = stickers.get(position);
        if (info.getIconType() == Resource.LocationType.ASSERT) {
            Glide.with(holder.itemView.getContext())
                    .load("file:///android_asset/" + info.getIconFileName())
                    .into(holder.icon);
        }
    }

    @Override
    public int getItemCount() {
        if (null != eventHandler) {
            eventHandler.stageOne();
        }
        return stickers.size();
    }

    class StickerViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;

        public StickerViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.sticker_icon);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens rather than at bind time, so it
                    // follows the holder if rows have moved since it was bound.
                    int adapterPosition = getAdapterPosition();
                    if (listener != null) {
                        // The inner class reads the adapter's current listener and list, so
                        // calling setListener after holders exist still takes effect for them.
                        listener.onStickerClicked(stickers.get(adapterPosition));
                    }
                }
            });
        }
    }

    public interface StickerSelectListener {
        void onStickerClicked(StickerInfo stickerInfo);
    }

    /**
     * With no listener set, clicks are ignored.
     */
    public void setListener(StickerSelectListener listener) {
        this.listener = listener;
    }
    @Override
    public void aadapterwai() {

    }

    @Override
    public void bcAdapterUselessOne() {

    }

    private StickerAdapterFilter eventHandler = new StickerAdapterFilter();
    /**
     * Lets only ADAPTER state changes through to AdapterStage's handling and drops every other
     * host type.
     */
    private static class StickerAdapterFilter extends AdapterStage {

        @Override
        protected void onStateChange(HostStage.HostType state) {
            if (state != HostStage.HostType.ADAPTER) {
                return;
            }
            super.onStateChange(state);
        }
    }
}
