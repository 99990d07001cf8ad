/*
 * Handles filter mode 0 for a suggestions adapter: turning a result cursor into text, running the
 * suggestions query for a constraint, and swapping in the new cursor. The query runs only while
 * the adapter's E1 view and its window are visible. A RuntimeException from the query is logged
 * and treated as no results, reported as count 0 with null values. Publishing changes the cursor
 * only for a non-null cursor that differs from the current one.
 */
package app.search.adapters

// Moved verbatim from SearchFilter.kt: the mode 0 role (AppCompat's search-suggestions cursor
// filter), which needs AppCompat internals no served package exposes. Not built.

import androidx.appcompat.widget.SuggestionsAdapter

    constructor(client: CursorFilterClient) : super() {
        mode = 0
        target = client
    }


            0 -> (target as SuggestionsAdapter).convertToString(resultValue as Cursor?)

            0 -> {
                val adapter = target as SuggestionsAdapter
                // A null constraint queries with the empty string.
                val query = constraint?.toString() ?: ""
                val view = adapter.E1

                val cursor: Cursor? = if (view.visibility == View.VISIBLE && view.windowVisibility == View.VISIBLE) {
                    try {
                        val result = adapter.g(adapter.F1, query)
                        // Reading count inside the try means an exception raised while counting is
                        // logged like one from the query.
                        result?.count
                        result
                    } catch (e: RuntimeException) {
                        Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e)
                        null
                    }
                } else {
                    null
                }

                FilterResults().apply {
                    if (cursor != null) {
                        count = cursor.count
                        values = cursor
                    } else {
                        count = 0
                        values = null
                    }
                }
            }

            0 -> {
                val oldCursor = (target as BaseCursorAdapter).cursor
                val values = results!!.values
                if (values != null && values !== oldCursor) {
                    (target as SuggestionsAdapter).changeCursor(values as Cursor)
                }
            }
