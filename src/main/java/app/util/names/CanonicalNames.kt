/*
 * Both fields hold NameSource's canonical class name, read when the object initializes; the !!
 * throws if that name is null.
 */
package app.util.names

import app.naming.NameSource

object CanonicalNames {
    @kotlin.jvm.JvmField()
    public val primaryName: String = NameSource::class.java.getCanonicalName()!!

    @kotlin.jvm.JvmField()
    public val secondaryName: String = NameSource::class.java.getCanonicalName()!!
}
