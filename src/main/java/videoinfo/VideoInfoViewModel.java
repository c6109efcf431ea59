package videoinfo;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.fenletia.vidsubtitle.database.VideoInfoDatabase;

import app.dao.VideoInfoDao;

/** The preview screen's access to the database, where a new project's row is saved. */
public class VideoInfoViewModel extends AndroidViewModel {
    public final VideoInfoDao dao;

    public VideoInfoViewModel(Application application) {
        super(application);
        dao = VideoInfoDatabase.getInstance(application).dao();
    }
}
