package video;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.fenletia.vidsubtitle.database.VideoInfoDatabase;

import java.util.List;

import app.dao.VideoInfoDao;
import app.videoinfo.VideoInfo;

/** The main screen's projects: every row of the database, newest first, kept up to date. */
public class VideoViewModel extends AndroidViewModel {
    public final VideoInfoDao videoInfoDao;
    public final LiveData<List<VideoInfo>> videos;

    public VideoViewModel(Application application) {
        super(application);
        videoInfoDao = VideoInfoDatabase.getInstance(application).dao();
        videos = videoInfoDao.getAll();
    }

    /** The project of the video file at path, or null; call it off the main thread. */
    public VideoInfo getVideoInfo(String path) {
        return videoInfoDao.getVideoInfo(path);
    }
}
