// Minified name of Compose UI's ComposeUiNode (androidx.compose.ui.node) joined to the real library:
// its companion's node constructor and property setters, as a lowered layout reads them.
package j1;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class a_2 {
    /** ComposeUiNode.Companion */
    public static final a_2 s = new a_2();

    private a_2() {
    }

    /** Constructor */
    public Function0<ComposeUiNode> a() {
        return ComposeUiNode.Companion.getConstructor();
    }

    /** SetDensity */
    public Function2<ComposeUiNode, Density, Unit> b() {
        return ComposeUiNode.Companion.getSetDensity();
    }

    /** SetLayoutDirection */
    public Function2<ComposeUiNode, LayoutDirection, Unit> c() {
        return ComposeUiNode.Companion.getSetLayoutDirection();
    }

    /** SetMeasurePolicy */
    public Function2<ComposeUiNode, MeasurePolicy, Unit> d() {
        return ComposeUiNode.Companion.getSetMeasurePolicy();
    }

    /** SetModifier */
    public Function2<ComposeUiNode, Modifier, Unit> e() {
        return ComposeUiNode.Companion.getSetModifier();
    }

    /** SetViewConfiguration */
    public Function2<ComposeUiNode, ViewConfiguration, Unit> f() {
        return ComposeUiNode.Companion.getSetViewConfiguration();
    }
}
