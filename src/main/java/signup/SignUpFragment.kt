package signup

/** The sign-up screen an error is shown over: any fragment (its activity and strings are used). */
typealias SignUpFragment = androidx.fragment.app.Fragment
