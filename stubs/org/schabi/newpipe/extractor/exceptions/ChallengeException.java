package org.schabi.newpipe.extractor.exceptions;

/**
 * Stand-in for NewPipe extractor's ReCaptchaException (org.schabi.newpipe is served by no
 * registry): the site asked for a captcha instead of answering.
 */
public class ChallengeException extends Exception {

    /**
     * This takes only a message, unlike NewPipe's ReCaptchaException, which also takes the URL of
     * the page that asked for the captcha.
     */
    public ChallengeException(String message) {
        super(message);
    }
}
