package rating

import android.content.Context
import category.CategoryAdapter

/** Read-only list of given ratings (label to stars), in the map's order. */
fun RatingAdapter(context: Context, ratings: Map<String, Int>, kind: Int): CategoryAdapter =
    CategoryAdapter(context, LinkedHashMap(ratings), kind)
