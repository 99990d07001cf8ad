package app.fragments

import androidx.fragment.app.Fragment

/** A fragment that tells the user a notice as a toast. */
open class NoticeFragment : Fragment()
