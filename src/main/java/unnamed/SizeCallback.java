package unnamed;

import com.bumptech.glide.request.target.SizeReadyCallback;

/**
 * Told the size an image load's target view will have: Glide's SizeReadyCallback under the name the
 * size listener takes.
 */
public interface SizeCallback extends SizeReadyCallback {
}
