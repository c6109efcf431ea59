package core;

/** The screen that hosts the video picker and takes the picked videos. */
public interface HostActivity {
}
