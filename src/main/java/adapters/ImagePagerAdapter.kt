/*
 * Feeds a view pager with one page per image address. Each page is a fragment that receives its
 * address through its arguments and loads it with Picasso into a cropped, full-size image. Only
 * the current page is resumed; the other pages are kept at the started state.
 */
package adapters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.squareup.picasso.Picasso

/**
 * Pages of the full-page message's pictures: one page per image address, each loaded into a
 * full-size image.
 */
class ImagePagerAdapter(fragmentManager: FragmentManager, private val images: List<String>) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = images.size

    override fun getItem(position: Int): Fragment = ImagePageFragment().apply {
        // The address travels in the fragment's arguments, which are kept when the pager restores
        // the fragment.
        arguments = Bundle().apply { putString(KEY_URL, images[position]) }
    }

    class ImagePageFragment : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            val image = ImageView(inflater.context)
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            val url = requireArguments().getString(KEY_URL)
            // A null or empty address leaves the image blank and is never passed to Picasso.
            if (!url.isNullOrEmpty()) {
                Picasso.get().load(url).into(image)
            }
            return image
        }
    }

    companion object {
        private const val KEY_URL = "image-url"
    }
}
