/*
 * Turns a fixed list of media models into preview pages. A holder type is chosen from each model's
 * type: video, live photo, or a zoomable image for everything else. The list is copied once at
 * construction, and nothing here changes it later.
 */
package mediapreview

import androidx.recyclerview.widget.RecyclerView

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.veldevio.sirius.R
import com.veldevio.sirius.ui.preview.MediaPreviewActivity
import com.veldevio.sirius.ui.preview.model.MediaModel

import media.MediaType

class MediaPreviewAdapter(activity: MediaPreviewActivity, list: List<MediaModel>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = mutableListOf<MediaModel>()

    init {
        this.items += list
    }

    override fun getItemViewType(position: Int): Int {
        // The model's own type value is the view type, so onCreateViewHolder receives exactly this
        // value for the row.
        return this.items[position].type
    }

    override fun getItemCount(): Int {
        return this.items.count()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView: View
        if (viewType == MediaType.Video.value) {
            itemView = LayoutInflater.from(parent.context).inflate(R.layout.image_item, parent, false)
            return VideoViewHolder(itemView)
        } else if (viewType == MediaType.LivePhoto.value) {
            itemView = LayoutInflater.from(parent.context).inflate(R.layout.image_preview, parent, false)
            return LivePhotoViewHolder(itemView)
        } else {
            itemView = LayoutInflater.from(parent.context).inflate(R.layout.zoom_image, parent, false)
            return ImageViewHolder(itemView)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MediaPreviewViewHolder).bindMedia(this.items[position])
    }
}
