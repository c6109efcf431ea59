/*
 * Animation kinds that TextEffectRenderer applies to highlighted clusters or to typewriter text.
 */
package app.text;

public enum AnimationType {
    NONE,
    BOUNCE,
    DROP,
    FADE,
    GROW,
    SCALE,
    TYPEWRITER,
    WAVE,
}
