package app.videoinfo;

import app.dao.VideoInfoDao;

/**
 * A write of one project's row, run on VideoInfoDatabase.databaseWriteExecutor. Kind 1 deletes
 * the row (a project deleted from the main list); kind 2 inserts it (a project just made); kind 3
 * updates it (the editor's words and style, written when the user leaves the editor).
 */
public final class SaveStyleTask implements Runnable {
    public final VideoInfoDao dao;
    public final VideoInfo videoInfo;
    public final int kind;

    public SaveStyleTask(VideoInfoDao dao, VideoInfo videoInfo, int kind) {
        this.dao = dao;
        this.videoInfo = videoInfo;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                this.dao.delete(this.videoInfo);
                return;
            case 3:
                this.dao.update(this.videoInfo);
                return;
            default:
                this.dao.insert(this.videoInfo);
                return;
        }
    }
}
