/*
 * Lists saved news cards in a RecyclerView, showing each card's title, its display date and,
 * unless save-data mode is on, an image loaded into the background view. A tap on a card reports
 * its id and position to the NewsCardListener. A tap on the bookmark icon always opens a
 * confirmation dialog. Confirming clears the card's isBookmarked in place, swaps the icon, shows a
 * toast and reports the change to the listener. The cards list itself is only read here; any
 * removal or refresh is left to the listener.
 */
package app.bookmarks

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.goalstate.AppPreferences
import com.dornerio.tbapp.ca_module.R
import com.dornerio.tbapp.ca_module.model.CACommon
import com.dornerio.tbapp.ca_module.model.MyDateUtils
import com.dornerio.tbapp.models.currentAffair.NewsCard
import messages.MessageHelper
import app.image.ImageUtils

/**
 * The context must be an Activity, because showRemoveDialog casts it to take its layoutInflater.
 */
class NewsCardAdapter(
    private val cards: List<NewsCard>,
    private val context: Context,
    private val listener: NewsCardListener
) : RecyclerView.Adapter<NewsCardAdapter.NewsCardViewHolder>() {

    /**
     * Holds the views found once per inflated row, so binding does not repeat those lookups.
     */
    class NewsCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val root: View = itemView
        val titleView: TextView = itemView.findViewById(R.id.card_title)
        val imageView: ImageView = itemView.findViewById(R.id.card_image)
        val backgroundImage: ImageView = itemView.findViewById(R.id.card_background_image)
        val dateView: TextView = itemView.findViewById(R.id.card_date)
        val saveImage: ImageView = itemView.findViewById(R.id.save_data_image)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsCardViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.card_saved_news, parent, false)
        return NewsCardViewHolder(view)
    }

    private fun onCardClick(record: NewsCard, adapterPosition: Int, itemClickView: View) {
        listener.onCardClicked(record._id, adapterPosition)
    }

    /**
     * The icon and its selected state mirror isBookmarked. The click listener is replaced on every
     * bind, so a recycled row acts on the card bound to it last.
     */
    private fun bindBookmark(itemView: View, card: NewsCard, position: Int) {
        val bookmarkView = itemView.findViewById<ImageView>(R.id.card_bookmark)
        bookmarkView.isSelected = card.isBookmarked
        if(card.isBookmarked) {
            bookmarkView.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_saved_item)
        } else {
            bookmarkView.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_save_item)
        }
        bookmarkView.setOnClickListener {
            onBookmarkClick(itemView, card, position, bookmarkView, it)
        }
    }

    /**
     * Ignores the current state and the clicked view: every tap leads to the remove dialog.
     */
    private fun onBookmarkClick(
        itemView: View,
        card: NewsCard,
        position: Int,
        bookmarkView: ImageView,
        it: View?
    ) {
            showRemoveDialog(itemView, card, position, bookmarkView)
    }

    /**
     * The layout is inflated with a null parent because the dialog supplies the container through
     * setView. Cancel only dismisses the dialog, while Remove runs removeBookmark first and then
     * dismisses.
     */
    private fun showRemoveDialog(
        itemView: View,
        item: NewsCard,
        position: Int,
        bookmarkView: ImageView
    ) {


        val dialog = AlertDialog.Builder(context).create()
        val inflater = (context as Activity).layoutInflater
        val view1= inflater.inflate(R.layout.dialog_ask_bookmark, null)


        dialog.setView(view1)
        val message = view1.findViewById<TextView>(R.id.message_tv)
        val remove = view1.findViewById<TextView>(R.id.remove_tv)
        val cancel = view1.findViewById<TextView>(R.id.cancel_tv)


        message.text = "Do you want to remove this saved News ?"




        cancel.setOnClickListener { dialog.dismiss() }
        remove.setOnClickListener{
            removeBookmark(itemView, item, position, bookmarkView)
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Guarded by isBookmarked, so confirming again on a card that is already cleared does nothing.
     * The change is made on the card object itself, so later binds show the unsaved icon. The
     * position passed on is the one captured at bind time.
     */
    fun removeBookmark(
        itemView: View,
        item: NewsCard,
        position: Int,
        bookmarkView: ImageView
    ) {
                     if(item.isBookmarked) {
                         item.isBookmarked = false
                         MessageHelper.showLongToast(itemView.context, "News Removed")
                         bookmarkView.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_save_item)
                         listener.onBookmarkChanged(item._id,  false, position)
                     }

    }

    override fun onBindViewHolder(holder: NewsCardViewHolder, position: Int) {
        val card = cards[position]
        holder.titleView.text = card.title
        // In save-data mode no image URL is built or loaded, and a placeholder image is shown
        // instead.
        if (!AppPreferences.isSaveData()) {
            holder.saveImage.visibility = View.GONE
            holder.imageView.visibility = View.VISIBLE

            // The width is read at bind time and can be 0 before the row has been laid out. The
            // image is loaded into backgroundImage, even though imageView is the view made
            // visible.
            val url = CACommon.getUrlForImage(card.image, holder.imageView.width)
            ImageUtils.loadImageInto(context, holder.backgroundImage, url)
        } else {
            holder.saveImage.visibility = View.VISIBLE
            holder.imageView.visibility = View.GONE
        }
        holder.dateView.text = MyDateUtils.getCardDisplayDate(card.servesOn)
        // The position is captured when the row is bound, so it can differ from the row's position
        // after the data changes.
        holder.root.setOnClickListener {
            onCardClick(card, position, it)
        }

        bindBookmark(holder.itemView, card, position)
    }

    override fun getItemCount(): Int {
        return cards.size
    }
}
