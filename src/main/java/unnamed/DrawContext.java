package unnamed;

import com.google.android.material.shadow.ShadowRenderer;

/**
 * Draws the edge and corner shadows of a shape: Material's ShadowRenderer under the name the
 * shadow pieces take.
 */
public class DrawContext extends ShadowRenderer {
}
