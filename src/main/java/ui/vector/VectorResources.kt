package ui.vector

import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.util.AttributeSet
import android.util.Xml
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import java.io.IOException
import org.xmlpull.v1.XmlPullParserException
import ui.vector.parser.AndroidXmlReader
import ui.vector.parser.ImageVectorParser

@Throws(XmlPullParserException::class, IOException::class)
fun parseImageVector(theme: Resources.Theme?, res: Resources, parser: XmlResourceParser): ImageVectorCache.ImageVectorEntry {
    val attrs = Xml.asAttributeSet(parser)
    val xmlParser = AndroidXmlReader(parser)
    // parseRoot reads the root element and creates the builder, so the loop below only sees child
    // elements.
    val imageVectorBuilder = ImageVectorParser.parseRoot(xmlParser, res, theme, attrs)
    // Group nesting depth. parseElement returns the updated depth, which is passed back in on the
    // next pass.
    var groupStack = 0
    while (!ImageVectorParser.isAtEnd(parser)) {
        groupStack = ImageVectorParser.parseElement(xmlParser, res, attrs, theme, imageVectorBuilder, groupStack)
        // Advances past the element just handled; without it the loop would not move.
        parser.next()
    }
    return ImageVectorCache.ImageVectorEntry(
        imageVector = imageVectorBuilder.build(),
        configFlags = xmlParser.configFlags
    )
}

/**
 * Remembers a new instance of a [ImageVector] created from a vector resource with the
 * given [resId].
 */
@Composable
fun ImageVector.Companion.rememberImageVector(@DrawableRes resId: Int): ImageVector {
    val context = LocalContext.current
    val res = context.resources
    val theme = context.theme
    val configuration = LocalConfiguration.current
    // Keyed on resId, theme, resources and configuration, so a change of any of them reloads the vector.
    return remember(resId, theme, res, configuration) {
        loadImageVector(theme, res, resId)
    }
}
/**
 * Creates a new instance of a [ImageVector] created from a vector resource with the
 * given [resId].
 */
@Throws(XmlPullParserException::class, IOException::class)
fun ImageVector.Companion.loadImageVector(theme: Resources.Theme?, res: Resources, @DrawableRes resId: Int): ImageVector {
    val parser = res.getXml(resId)
    try {
        // Positions the parser on the first start tag before parsing begins.
        ImageVectorParser.seekToStartTag(parser)
        val entry = parseImageVector(theme, res, parser)
        return entry.imageVector
    } finally {
        parser.close()
    }
}
