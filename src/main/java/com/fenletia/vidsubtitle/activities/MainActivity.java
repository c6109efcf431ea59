/*
 * Hosts the home screen: it builds the toolbar, two video lists, two custom tabs and a bottom
 * navigation bar, and hands clicks, results and observed data to helper listeners that each take a
 * small index. A picked video goes to handleSelectedVideos, which on a background thread reads its
 * display name, hashes its bytes and looks for a metadata entry under that hash. A hit opens a
 * stored copy through openVideo with a path; every other outcome opens the preview screen for the
 * picked URI. All background work shares one single-thread executor, created in onCreate and shut
 * down in onDestroy, so tasks run one at a time in the order they are queued.
 */
package com.fenletia.vidsubtitle.activities;

import androidx.core.view.ViewCompat;

import listeners.WindowInsetsListener;

import support.PermissionUtils;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.widget.Toolbar;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.fenletia.bottomnavigation.SpaceNavigationView;
import com.fenletia.vidsubtitle.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import androidx.lifecycle.ViewModelProvider;

import app.subtitle.listeners.MainActivityObserver;
import app.subtitle.listeners.VideoInfoRunnable;
import app.subtitle.listeners.MainClickListener;
import app.subtitle.listeners.ActivityHolder;
import app.subtitle.listeners.TabColorListener;

import app.subtitle.style.VideoAdapter;
import app.subtitle.style.ItemAdapter;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.subscription.SubscriptionManager;
import core.HostActivity;
import core.VideoPicker;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import subscription.SubscriptionViewModel;

import navigation.SpaceItem;

import androidx.activity.result.ActivityResultLauncher;


import app.videoinfo.VideoInfo;
import video.VideoViewModel;

/**
 * SubscriptionManager supplies the purchase and manage callbacks below, and the activity is passed
 * twice to VideoPicker, once as itself and once as a HostActivity.
 */
public class MainActivity extends AppCompatActivity implements
    SubscriptionManager, HostActivity {

     public VideoPicker videoPicker;
     /**
      * Holds the first URI of the latest pick; openVideo(null) calls toString on it, so it must be
      * set before the preview path is taken.
      */
     public Uri videoUri;

     public RecyclerView primaryRecyclerView, secondaryRecyclerView;
     public VideoAdapter adapter;
     public ItemAdapter itemAdapter;
     public VideoViewModel videoViewModel;
     public ExecutorService backgroundExecutor;
     public GridLayoutManager primaryGridLayoutManager, secondaryGridLayoutManager;
     public LinearLayoutManager primaryLinearLayoutManager, secondaryLinearLayoutManager;
     /**
      * Both flags start true; showAllItems is handed to the VideoAdapter when it is built in
      * onCreate.
      */
     public boolean showAllItems = true, isFirstLoad = true;
     public MaterialButton selectButton;
     public LinearLayout emptyStateLayout, loadingLayout;
     public RelativeLayout contentLayout;
     public SpaceNavigationView bottomNavigation;
     public SubscriptionViewModel subscriptionViewModel;
     public TabLayout tabLayout;


     public boolean isActive = true;

     /**
      * Registered as a field initializer because registerForActivityResult must be called before
      * the activity is started; results go to a MainActivityObserver built with index 1.
      */
     public final ActivityResultLauncher deleteRequestLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), new MainActivityObserver(this, 1));
     public VideoInfo videoInfo;

     /**
      * Static and takes the activity explicitly. The sheet is inflated with a null parent, so
      * layout params on the root of options_menu are dropped. Each of the four rows gets its own
      * VideoActionClickListener carrying the same dialog and option item plus a distinct index
      * from 0 to 3. Attaching listeners after show() still works, because clicks can only arrive
      * later.
      */
     public static void showOptionsDialog(MainActivity activity, app.media.OptionItem optionItem) {
          View bottomSheetView = activity.getLayoutInflater().inflate(R.layout.options_menu, null);
          BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity);
          bottomSheetDialog.setContentView(bottomSheetView);
          bottomSheetDialog.show();
          bottomSheetView.findViewById(R.id.openOption).setOnClickListener(new app.subtitle.listeners.VideoActionClickListener(activity, bottomSheetDialog, optionItem, 0));
          bottomSheetView.findViewById(R.id.deleteOption).setOnClickListener(new app.subtitle.listeners.VideoActionClickListener(activity, bottomSheetDialog, optionItem, 1));
          bottomSheetView.findViewById(R.id.removeOption).setOnClickListener(new app.subtitle.listeners.VideoActionClickListener(activity, bottomSheetDialog, optionItem, 2));
          bottomSheetView.findViewById(R.id.shareOption).setOnClickListener(new app.subtitle.listeners.VideoActionClickListener(activity, bottomSheetDialog, optionItem, 3));
     }


     /**
      * A non-null path queues a VideoInfoRunnable with index 0 on the executor. When called from
      * handleSelectedVideos, it runs after the current task finishes. A null path opens
      * PreviewActivity with the picked URI as a string under VIDEO_URI.
      */
     public final void openVideo(String existingPath) {
          Log.d("MainActivity", "existingPath : " + existingPath);
          if (existingPath != null) {
               backgroundExecutor.execute(new VideoInfoRunnable(this, existingPath, 0));
          } else {
               Intent intent = new Intent(this, PreviewActivity.class);
               intent.putExtra("VIDEO_URI", videoUri.toString());
               startActivity(intent);
          }
     }

     /**
      * Only the first URI is used, and the list must not be empty, since get(0) throws
      * IndexOutOfBoundsException before any work is queued.
      */
     public final void handleSelectedVideos(ArrayList selectedMedia) {
          videoUri = (Uri) selectedMedia.get(0);
          Log.d("MainActivity", "selected videos : " + videoUri);
          emptyStateLayout.setVisibility(View.GONE);

          // The video is read whole to hash it, so the lookup runs on the background executor.
          backgroundExecutor.execute(() -> {
               ContentResolver contentResolver = getContentResolver();
               String displayName = null;
               // A null cursor is allowed here; try-with-resources skips close for null, and
               // displayName stays null.
               try (Cursor cursor = contentResolver.query(videoUri, null, null, null, null)) {
                    if (cursor != null && cursor.moveToFirst()) {
                         int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                         // getColumnIndex returns -1 when the provider has no display-name column,
                         // which also ends in the preview.
                         if (nameIndex != -1) {
                              displayName = cursor.getString(nameIndex);
                         }
                    }
               }

               if (displayName != null) {
                    String contentHash = null;
                    // A missing or unreadable URI throws FileNotFoundException, which is an
                    // IOException, so it falls into the catch below.
                    try (InputStream inputStream = contentResolver.openInputStream(videoUri)) {
                         if (inputStream != null) {
                              MessageDigest digest = MessageDigest.getInstance("SHA-256");
                              // Reading in 8 KiB chunks keeps memory flat whatever the video's
                              // size; only the last read may fill part of the buffer, hence the
                              // bytesRead bound.
                              byte[] buffer = new byte[8192];
                              int bytesRead;
                              while ((bytesRead = inputStream.read(buffer)) != -1) {
                                   digest.update(buffer, 0, bytesRead);
                              }
                              StringBuilder hashString = new StringBuilder();
                              // SHA-256 yields 32 bytes, so the hex string is always 64 lowercase
                              // characters; %02x pads and treats bytes as unsigned, e.g. 10 gives
                              // "0a" and -1 gives "ff".
                              for (byte b : digest.digest()) {
                                   hashString.append(String.format("%02x", b));
                              }
                              contentHash = hashString.toString();
                         }
                    } catch (IOException | NoSuchAlgorithmException e) {
                         // A read or digest failure leaves contentHash null, which leads to the preview.
                         e.fillInStackTrace();
                    }

                    if (contentHash != null) {
                         // A metadata entry named after the content hash marks a video that was already processed
                         File metadataDir = new File(getFilesDir(), "metadata");
                         // The same content always gives the same hash, so a re-picked video finds
                         // its entry even under a different URI.
                         File metadataFile = new File(metadataDir, contentHash);
                         File videoFile = null;

                         if (metadataFile.exists()) {
                              try {
                                   // The entry holds a path as text, decoded with the platform
                                   // default charset. Every "_meta" in it is removed, e.g.
                                   // ".../clip_meta" becomes ".../clip". A read failure leaves
                                   // videoFile null.
                                   String videoPath = new String(Files.readAllBytes(metadataFile.toPath()));
                                   videoFile = new File(videoPath.replace("_meta", ""));
                              } catch (IOException e) {
                                   e.fillInStackTrace();
                              }
                         }

                         if (videoFile != null) {
                              // The path opened is built from the display name, e.g. "clip.mp4"
                              // gives files/fixed_clip.mp4; videoFile is used only as a null check
                              // to pick this branch.
                              File renamedFile = new File(getFilesDir(), "fixed_" + displayName);
                              // A display name with separators can leave the files directory, e.g.
                              // "a/../../x" resolves files/fixed_a/../../x to a sibling of files,
                              // so the check fails and the preview opens.
                              if (isInsideFilesDir(renamedFile)) {
                                   String path = renamedFile.getAbsolutePath();
                                   openVideo(path);
                              } else {
                                   openVideo(null);
                              }
                         } else {
                              openVideo(null);
                         }
                    } else {
                         openVideo(null);
                    }
               } else {
                    openVideo(null);
               }
          });
     }

     /**
      * Canonical paths resolve "..", "." and symbolic links before comparing; any IOException
      * counts as outside.
      */
     private boolean isInsideFilesDir(File file) {
          try {
               // The trailing separator stops a sibling such as ".../files2" from matching the
               // prefix ".../files"; it also means the files directory itself doesn't count as
               // inside.
               String basePath = getFilesDir().getCanonicalPath() + File.separator;
               return file.getCanonicalPath().startsWith(basePath);
          } catch (IOException e) {
               return false;
          }
     }

     /**
      * videoInfo must be non-null here; its videoFilePath goes to the editor as VIDEO_PATH next to
      * the given JSON path.
      */
     public final void openSubtitleEditor(String jsonPath) {
          Intent intent = new Intent(MainActivity.this, VideoSubtitleActivity.class);
          intent.putExtra("VIDEO_PATH", videoInfo.videoFilePath);
          intent.putExtra("JSON_PATH", jsonPath);
          startActivity(intent);
     }

     @Override
     public final void onSubscriptionSelected(String subscriptionId) {
          // concat throws NullPointerException on a null id, so nothing is recorded or launched in
          // that case.
          Log.d("MainActivity", "onSubscriptionSelected : ".concat(subscriptionId));
          // The subscription is recorded first, so the purchase flow that follows sees it.
          subscriptionViewModel.repository.addSubscription(subscriptionId);
          subscriptionViewModel.launchPurchase(this);
     }

     @Override
     public final void onManageSubscriptionClicked() {
          // Throws if the repository is null, before any activity is started; otherwise opens the
          // store's subscription page through ACTION_VIEW.
          Objects.requireNonNull(subscriptionViewModel.repository);
          startActivity(new Intent(Intent.ACTION_VIEW)
              .setData(Uri.parse("https://play.google.com/store/account/subscriptions")));
     }

     @Override
     public final void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          // Edge-to-edge is enabled before the content view is set, and the root view's insets
          // listener then handles system-bar padding.
          EdgeToEdge.enable(this);
          setContentView(R.layout.activity_main);
          View rootView = findViewById(R.id.main);
          WindowInsetsListener insetsListener = new WindowInsetsListener(21);
          ViewCompat.setOnApplyWindowInsetsListener(rootView, insetsListener);

          videoPicker = new VideoPicker(this, this);
          // ViewModelProvider scopes both view models to this activity, so they survive
          // configuration changes while the executor is recreated.
          videoViewModel = new ViewModelProvider(this).get(VideoViewModel.class);
          // A single thread means queued tasks never overlap, so later tasks see the effects of
          // earlier ones.
          backgroundExecutor = Executors.newSingleThreadExecutor();
          subscriptionViewModel = new ViewModelProvider(this).get(SubscriptionViewModel.class);
          ((LiveData) subscriptionViewModel.repository.purchaseStatus).observe(this, new MainActivityObserver(this, 3));

          PermissionUtils.checkPermissions(this);

          Toolbar toolbar = findViewById(R.id.toolbar);
          toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.onSecondary));
          setSupportActionBar(toolbar);
          // Finds the child TextView whose text equals the title and gives it the bundled font;
          // the break stops after the first match.
          for (int i = 0; i < toolbar.getChildCount(); i++) {
               View view = toolbar.getChildAt(i);
               if (view instanceof TextView) {
                    TextView textView = (TextView) view;
                    if (textView.getText().equals(toolbar.getTitle())) {
                         Typeface typeface = ResourcesCompat.getFont(this, R.font.kanit);
                         textView.setTypeface(typeface);
                         break;
                    }
               }
          }

          this.tabLayout = findViewById(R.id.tab_layout);
          // Both lists start with three-column grids; the linear managers are created here but not
          // attached in this method.
          primaryGridLayoutManager = new GridLayoutManager(this, 3);
          primaryLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
          secondaryGridLayoutManager = new GridLayoutManager(this, 3);
          secondaryLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

          // Both lists, the empty-state layout and the loading layout start hidden until later
          // data or actions show them.
          primaryRecyclerView = findViewById(R.id.whole_video_grid_view);
          primaryRecyclerView.setVisibility(View.GONE);
          primaryRecyclerView.setLayoutManager(primaryGridLayoutManager);

          secondaryRecyclerView = findViewById(R.id.recycler_video_grid_view);
          secondaryRecyclerView.setVisibility(View.GONE);
          secondaryRecyclerView.setLayoutManager(secondaryGridLayoutManager);

          selectButton = findViewById(R.id.selectVideo);
          selectButton.setOnClickListener(new MainClickListener(this, 0));

          emptyStateLayout = findViewById(R.id.empty_state_layout);
          emptyStateLayout.setVisibility(View.GONE);
          loadingLayout = findViewById(R.id.loading_layout);
          loadingLayout.setVisibility(View.GONE);


          bottomNavigation = findViewById(R.id.root_bottom_nav);
          // Restores the bar's saved state before items are added; on a first launch
          // savedInstanceState is null.
          bottomNavigation.initWithSaveInstanceState(savedInstanceState);
          bottomNavigation.showIconOnly();

          SpaceItem primarySpaceItem = new SpaceItem(2131230857);
          bottomNavigation.addSpaceItem(primarySpaceItem);
          SpaceItem item2 = new SpaceItem(2131230864);
          bottomNavigation.addSpaceItem(item2);
          bottomNavigation.getClass();
          bottomNavigation.setSpaceBackgroundColor(ContextCompat.getColor(this, R.color.whiteSmoke));
          bottomNavigation.setActiveSpaceItemColor(ContextCompat.getColor(this, R.color.primary));
          bottomNavigation.setCentreButtonIconColorFilterEnabled(false);

          contentLayout = findViewById(R.id.content_layout);

          MaterialButton importVideoButton = findViewById(R.id.import_video);
          importVideoButton.setOnClickListener(new MainClickListener(this, 1));


          LottieAnimationView imagePickerButton = findViewById(R.id.imagePicker);
          imagePickerButton.setOnClickListener(new MainClickListener(this, 2));

          final String[] tabTitles = {
                  getString(R.string.tab_whole_videos),
                  getString(R.string.tab_recents)

          };

          // Clears any tabs declared in the layout, so exactly two custom tabs exist, each with a
          // badge starting at "(0)".
          tabLayout.removeAllTabs();
          for (String title : tabTitles) {
               TabLayout.Tab tab = tabLayout.newTab();
               View customView = LayoutInflater.from(this).inflate(R.layout.custom_tab_layout, null);
               TextView tabText = customView.findViewById(R.id.tab_text);
               TextView countBadge = customView.findViewById(R.id.actionBadge);

               tabText.setText(title);
               countBadge.setText("(0)");

               tab.setCustomView(customView);
               tabLayout.addTab(tab);
          }

          int activeColor = ContextCompat.getColor(this, R.color.primary);
          int inActiveColor = ContextCompat.getColor(this, R.color.seedColor);
          final TabColorListener listener = new TabColorListener(this, activeColor, inActiveColor);
          tabLayout.addOnTabSelectedListener(listener);

          // Adding a listener doesn't fire for the tab already selected, so the starting colors
          // are set by hand. The first added tab became selected, so tab 0 gets the active color
          // and tab 1 the inactive one.
          for (int i = 0; i < tabLayout.getTabCount(); i++) {
               TabLayout.Tab tab = tabLayout.getTabAt(i);
               if (tab != null && tab.getCustomView() != null) {
                    TextView title = tab.getCustomView().findViewById(R.id.tab_text);
                    TextView badge = tab.getCustomView().findViewById(R.id.actionBadge);
                    if (i == tabLayout.getSelectedTabPosition()) {
                         if (title != null) {
                              title.setTextColor(activeColor);
                         }
                         if (badge != null) {
                              badge.setTextColor(activeColor);
                         }
                    } else {
                         if (title != null) {
                              title.setTextColor(inActiveColor);
                         }
                         if (badge != null) {
                              badge.setTextColor(inActiveColor);
                         }
                    }
               }
          }


          bottomNavigation.setSpaceOnClickListener(new ActivityHolder(this));

          // Only the primary list gets this adapter; the secondary list has no adapter set in this
          // method.
          adapter = new VideoAdapter(this,
              new MainActivityObserver(this, 4),
              new MainActivityObserver(this, 5),
              showAllItems);
          primaryRecyclerView.setAdapter(adapter);

          // The videos observer is registered before the index-3 runnable is queued, so it is in
          // place for any value that task posts.
          videoViewModel.videos.observe(this, new MainActivityObserver(this, 0));
          backgroundExecutor.execute(new app.subtitle.listeners.MainActionRunnable(this, 3));
     }


     @Override
     public final void onRestart() {
          super.onRestart();
          // Permissions are checked again on each return to the activity, and the index-1 runnable
          // queues behind any pending task.
          PermissionUtils.checkPermissions(this);
          backgroundExecutor.execute(new app.subtitle.listeners.MainActionRunnable(this, 1));
     }

     @Override
     public final void onResume() {
          super.onResume();
          // Runs on every resume, including the first, after onCreate has created the view model.
          subscriptionViewModel.repository.refresh();
     }

     @Override
     public final void onDestroy() {
          super.onDestroy();
          // Queued tasks still run; the thread ends after them.
          backgroundExecutor.shutdown();
     }
}
