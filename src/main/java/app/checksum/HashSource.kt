package app.checksum

/** Three parts hashed together (prefix-body-suffix). */
interface HashSource {
    val prefix: String
    val body: String
    val suffix: String
}
