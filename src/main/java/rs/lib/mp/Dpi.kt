package rs.lib.mp

/** Screen density ids and the folder names of their files. */
object Dpi {
    private val pathNames = arrayOf("ldpi", "mdpi", "hdpi", "xhdpi", "xxhdpi", "xxxhdpi")

    fun getPathNames(): Array<String> = pathNames
}
