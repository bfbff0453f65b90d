/*
 * warn forwards each parser warning to the inherited addWarning.
 */
package unnamed;

/**
 * The composition a parser reads into, under the name the app's parser copies take: it collects
 * their warnings as Lottie's LottieComposition does.
 */
public class ErrorLogger extends AnimationComposition {

    public void warn(String warning) {
        addWarning(warning);
    }
}
