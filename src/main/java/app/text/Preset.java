/*
 * Style presets; TextEffectRenderer groups some of them to decide which colored spans become
 * highlights.
 */
package app.text;

public enum Preset {
    NONE,
    LUSH, PRISM, ZING, GLAMPOP, ARLO,
    LUXE, SPLASH, ZOOP, WUBBLE, VIBEZ, INKDOT, ZIRRA, JUICY, CRISP, MOSSBOX, VANTA, RIO, KAI, BUBBLEPOP, SAGE,
    LEX, NOVA, VYRA, PAKO, ZAPLINE,
}
