/*
 * Shows the media of the asked types in a square grid, lets the user pick some and returns their
 * uris and file paths. With cameraOnly it skips the grid and returns the one captured photo
 * instead. Options come from the shared SelectionSpec. loadMedia fills items on a worker thread
 * and hands them to the UI thread, and MediaAdapter binds each cell from items and selected, with
 * an optional camera cell first. The selection and the pending capture survive recreation through
 * the saved state. Both confirm and a successful capture end in finishWithResult.
 */
package com.welnozo.matisse.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnozo.base.utils.PermissionHelper;
import com.welnozo.matisse.Matisse;
import com.welnozo.matisse.MimeType;
import com.welnozo.matisse.R;
import com.welnozo.matisse.internal.entity.CaptureStrategy;
import com.welnozo.matisse.internal.entity.Item;
import com.welnozo.matisse.internal.entity.SelectionSpec;
import com.welnozo.matisse.internal.ui.PreviewItemFragment;
import com.welnozo.matisse.listener.OnFragmentInteractionListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;

/**
 * 媒体选择页：按 SelectionSpec 列出 MediaStore 中的图片/视频/音频，
 * 勾选不超过 maxSelectable 个后确认返回；可拍照，cameraOnly 时直接打开相机。
 * 点击缩略图进入预览（PreviewItemFragment），单击预览或返回键关闭预览。
 */
public class MatisseActivity extends FragmentActivity implements OnFragmentInteractionListener {

    private static final String TAG = "MatisseActivity";
    private static final String STATE_SELECTION = "state_selection";
    private static final String STATE_CAPTURE_URI = "state_capture_uri";
    private static final String STATE_CAPTURE_PATH = "state_capture_path";
    /**
     * Number of grid columns; it also divides the screen width into the cell size.
     */
    private static final int SPAN_COUNT = 4;

    private final SelectionSpec spec = SelectionSpec.getInstance();
    private final List<Item> items = new ArrayList<>();
    /**
     * Not final because a restored selection replaces the list. Its order is the pick order, which
     * countable cells show and confirm returns.
     */
    private ArrayList<Item> selected = new ArrayList<>();
    private MediaAdapter adapter;
    private TextView confirmView;
    private TextView emptyView;
    private View previewContainer;

    // The pending capture. Kept in the saved state, because the camera app may outlive this
    // activity's process.
    private Uri captureUri;
    private String capturePath;

    /**
     * The callback gets only the result code; which file was written comes from captureUri and
     * capturePath.
     */
    private final ActivityResultLauncher<Intent> captureLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> onCaptureResult(result.getResultCode()));
    // Built before the activity starts, as a result launcher must be.
    private final PermissionHelper permissionHelper = new PermissionHelper(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.matisse_activity_matisse);

        if (savedInstanceState != null) {
            // Restored items are kept until loadMedia checks them against the fresh rows.
            ArrayList<Item> saved = savedInstanceState.getParcelableArrayList(STATE_SELECTION);
            if (saved != null) {
                selected = saved;
            }
            captureUri = savedInstanceState.getParcelable(STATE_CAPTURE_URI);
            capturePath = savedInstanceState.getString(STATE_CAPTURE_PATH);
        }

        TextView titleView = findViewById(R.id.matisse_title);
        titleView.setText(titleRes());
        findViewById(R.id.matisse_back).setOnClickListener(v -> finish());
        confirmView = findViewById(R.id.matisse_confirm);
        confirmView.setOnClickListener(v -> confirm());
        emptyView = findViewById(R.id.matisse_empty);
        previewContainer = findViewById(R.id.matisse_preview_container);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Preview fragments live on the back stack, so the container is shown while at least one
        // is there and hidden when the last one is popped.
        fragmentManager.addOnBackStackChangedListener(() -> previewContainer.setVisibility(
                fragmentManager.getBackStackEntryCount() > 0 ? View.VISIBLE : View.GONE));
        // Applied once directly, because after recreation the back stack may already hold a
        // preview and the listener fires only on changes.
        previewContainer.setVisibility(fragmentManager.getBackStackEntryCount() > 0 ? View.VISIBLE : View.GONE);

        RecyclerView grid = findViewById(R.id.matisse_grid);
        grid.setLayoutManager(new GridLayoutManager(this, SPAN_COUNT));
        // Example: a 1080 pixel wide screen gives 270 pixel cells, and the adapter makes them as
        // tall as they are wide.
        int cellSize = getResources().getDisplayMetrics().widthPixels / SPAN_COUNT;
        adapter = new MediaAdapter(cellSize);
        grid.setAdapter(adapter);
        // Runs before loading so the button shows the restored count at once.
        updateConfirm();

        if (spec.cameraOnly) {
            // Camera only: the grid is never filled; the capture result ends this screen.
            if (savedInstanceState == null) {
                // Only on a fresh start. After recreation the camera's result still arrives
                // through captureLauncher, and asking again would open a second camera.
                requestCapture();
            }
        } else {
            loadMedia();
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList(STATE_SELECTION, selected);
        outState.putParcelable(STATE_CAPTURE_URI, captureUri);
        outState.putString(STATE_CAPTURE_PATH, capturePath);
    }

    /**
     * 单击预览内容时关闭预览
     */
    @Override
    public void onClick() {
        // Popping the preview also hides its container through the back-stack listener.
        getSupportFragmentManager().popBackStack();
    }

    private int titleRes() {
        boolean images = false;
        boolean videos = false;
        boolean audio = false;
        // Each flag records whether any asked type is of that kind. Image types alone give the
        // image title; adding one video type gives the general one. An empty set leaves all three
        // false and also gives the general title.
        for (MimeType type : spec.mimeTypeSet) {
            images |= MimeType.isImage(type.toString());
            videos |= MimeType.isVideo(type.toString());
            audio |= MimeType.isAudio(type.toString());
        }
        if (images && !videos && !audio) {
            return R.string.matisse_title_image;
        } else if (videos && !images && !audio) {
            return R.string.matisse_title_video;
        } else if (audio && !images && !videos) {
            return R.string.matisse_title_audio;
        }
        return R.string.matisse_title_media;
    }

    /**
     * The capture cell is offered only when a photo is one of the asked types.
     */
    private boolean showCaptureCell() {
        // In camera-only mode the camera opens directly, so no cell is offered.
        if (!spec.capture || spec.cameraOnly) {
            return false;
        }
        for (MimeType type : spec.mimeTypeSet) {
            if (MimeType.isImage(type.toString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the asked types from MediaStore off the main thread, newest first.
     */
    private void loadMedia() {
        // The type strings are copied on the main thread, so the worker uses only this list and
        // not the shared set.
        final List<String> mimeTypes = new ArrayList<>();
        for (MimeType type : spec.mimeTypeSet) {
            mimeTypes.add(type.toString());
        }
        new Thread(() -> {
            final List<Item> loaded = new ArrayList<>();
            // Builds one placeholder per type; for example, three types give size > 0 AND
            // mime_type IN (?,?,?). Rows of size zero are left out.
            StringBuilder selection = new StringBuilder(MediaStore.MediaColumns.SIZE + " > 0 AND "
                    + MediaStore.MediaColumns.MIME_TYPE + " IN (");
            for (int i = 0; i < mimeTypes.size(); i++) {
                selection.append(i == 0 ? "?" : ",?");
            }
            selection.append(")");
            String[] projection = {
                    MediaStore.Files.FileColumns._ID,
                    MediaStore.MediaColumns.MIME_TYPE,
                    MediaStore.MediaColumns.DISPLAY_NAME,
                    MediaStore.MediaColumns.SIZE,
                    MediaStore.Video.VideoColumns.DURATION
            };
            // A failed query (no provider, no permission) leaves the grid empty.
            try (Cursor cursor = getContentResolver().query(MediaStore.Files.getContentUri("external"),
                    projection, selection.toString(), mimeTypes.toArray(new String[0]),
                    MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
                // A null cursor leaves the list empty.
                while (cursor != null && cursor.moveToNext()) {
                    loaded.add(Item.valueOf(cursor));
                }
            } catch (Exception e) {
                // Drops any rows read before the failure, so a partial list is never shown.
                loaded.clear();
            }
            runOnUiThread(() -> {
                // The activity may be gone by the time the worker finishes; its views are then
                // left alone.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                items.clear();
                items.addAll(loaded);
                // A saved selection keeps only items that are still there.
                selected.retainAll(items);
                adapter.notifyDataSetChanged();
                // The empty message stays hidden while the capture cell is shown, since the grid
                // is not empty then.
                emptyView.setVisibility(items.isEmpty() && !showCaptureCell() ? View.VISIBLE : View.GONE);
                updateConfirm();
            });
        }).start();
    }

    private void toggle(Item item) {
        // A second tap on a picked item removes it. The rebind renumbers the rest; for example,
        // removing pick 1 of 3 turns picks 2 and 3 into 1 and 2.
        if (selected.remove(item)) {
            adapter.notifyDataSetChanged();
            updateConfirm();
            return;
        }
        if (spec.singleSelectionModeEnabled()) {
            // With a limit of one, a new tap moves the selection instead of refusing it.
            selected.clear();
        } else if (selected.size() >= spec.maxSelectable) {
            Toast.makeText(this, getString(R.string.matisse_error_over_count, spec.maxSelectable),
                    Toast.LENGTH_SHORT).show();
            return;
        } else if (spec.mediaTypeExclusive && !selected.isEmpty()
                && selected.get(0).isVideo() != item.isVideo()) {
            // Only video against non-video is compared, so images and audio may be mixed. This
            // check is reached only when more than one item may be picked.
            Toast.makeText(this, R.string.matisse_error_type_conflict, Toast.LENGTH_SHORT).show();
            return;
        }
        selected.add(item);
        adapter.notifyDataSetChanged();
        updateConfirm();
    }

    private void updateConfirm() {
        confirmView.setText(getString(R.string.matisse_button_apply, selected.size(), spec.maxSelectable));
        // Disabled and dimmed to half opacity while nothing is picked; confirm also returns early
        // in that case.
        confirmView.setEnabled(!selected.isEmpty());
        confirmView.setAlpha(selected.isEmpty() ? 0.5f : 1f);
    }

    private void confirm() {
        if (selected.isEmpty()) {
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        ArrayList<String> paths = new ArrayList<>();
        // uris and paths are parallel lists in pick order. An item without a stored path adds an
        // empty string, so the indexes still match.
        for (Item item : selected) {
            uris.add(item.getContentUri());
            paths.add(queryPath(item.getContentUri()));
        }
        finishWithResult(uris, paths);
    }

    /**
     * The file path MediaStore keeps for the uri, or "" when it has none; the result's reader then
     * resolves the uri itself.
     */
    private String queryPath(Uri uri) {
        // Only the DATA column is asked for, so index 0 below is that column.
        try (Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA},
                null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                return path != null ? path : "";
            }
        } catch (Exception e) {
            // 查询失败时返回空路径
        }
        return "";
    }

    private void finishWithResult(ArrayList<Uri> uris, ArrayList<String> paths) {
        Intent result = new Intent();
        result.putParcelableArrayListExtra(Matisse.EXTRA_RESULT_SELECTION, uris);
        result.putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, paths);
        // The result carries both lists under the Matisse extras, and the picker closes.
        setResult(RESULT_OK, result);
        finish();
    }

    private void openPreview(Item item) {
        // Each preview is added over the grid and put on the back stack, so the back key or a tap
        // on the preview pops it.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.matisse_preview_container, PreviewItemFragment.newInstance(item))
                .addToBackStack(null)
                .commit();
    }

    /**
     * Shared Pictures folder for a public capture before Android 10; from Android 10 on the app
     * cannot write there by path, so the photo goes to the app's own Pictures folder.
     */
    private File captureDirectory(CaptureStrategy strategy) {
        File root;
        if (strategy.isPublic && Build.VERSION.SDK_INT < 29) {
            root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        } else {
            root = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            // getExternalFilesDir returns null when shared storage is unavailable, and internal
            // storage is used then.
            if (root == null) {
                root = new File(getFilesDir(), Environment.DIRECTORY_PICTURES);
            }
        }
        // A configured subfolder is placed under the chosen root.
        return strategy.directory != null ? new File(root, strategy.directory) : root;
    }

    /**
     * A declared CAMERA permission must be granted before another app may take the photo, so the
     * picker asks for it when the caller asked only for reading media.
     */
    private void requestCapture() {
        permissionHelper.checkAndRequestPermissions(PermissionHelper.Companion.getCameraPermissions(),
                () -> {
                    startCapture();
                    return Unit.INSTANCE;
                },
                () -> {
                    captureFailed(R.string.matisse_error_camera_permission);
                    return Unit.INSTANCE;
                });
    }

    private void startCapture() {
        CaptureStrategy strategy = spec.captureStrategy;
        try {
            if (strategy == null) {
                // A missing strategy goes through the generic failure path below, like any other
                // setup error.
                throw new IllegalStateException("no capture strategy");
            }
            File directory = captureDirectory(strategy);
            // The folder must exist before the camera writes into it, so a failed mkdirs ends the
            // capture.
            if (!directory.exists() && !directory.mkdirs()) {
                throw new IllegalStateException("cannot create " + directory);
            }
            // Locale.US keeps ASCII digits in names of the form JPEG_yyyyMMdd_HHmmss.jpg, whatever
            // the device language.
            String fileName = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".jpg";
            File file = new File(directory, fileName);
            // Both are stored before launching, so onCaptureResult and the saved state know where
            // the photo goes.
            captureUri = FileProvider.getUriForFile(this, strategy.authority, file);
            capturePath = file.getAbsolutePath();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
            // The camera app writes through the FileProvider uri, which it can only do with these
            // grants.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            captureLauncher.launch(intent);
        } catch (ActivityNotFoundException e) {
            // No app handles ACTION_IMAGE_CAPTURE.
            captureFailed(R.string.matisse_error_no_camera);
        } catch (Exception e) {
            // An authority not declared in the manifest, or a folder outside its paths, ends here.
            Log.w(TAG, "Capture failed: " + e.getMessage(), e);
            captureFailed(R.string.matisse_error_capture);
        }
    }

    private void captureFailed(int messageRes) {
        Toast.makeText(this, messageRes, Toast.LENGTH_SHORT).show();
        captureUri = null;
        capturePath = null;
        // In camera-only mode there is no grid to fall back to, so the screen ends as cancelled.
        if (spec.cameraOnly) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private void onCaptureResult(int resultCode) {
        // capturePath is null when no capture was started or it was cleared, and that counts as a
        // failure.
        File file = capturePath != null ? new File(capturePath) : null;
        // File.length() is also 0 for a missing file, so a camera that reports success without
        // writing anything is treated as cancelled.
        if (resultCode == RESULT_OK && captureUri != null && file != null && file.length() > 0) {
            CaptureStrategy strategy = spec.captureStrategy;
            if (strategy != null && strategy.isPublic && Build.VERSION.SDK_INT < 29) {
                // A photo in the shared folder is scanned so that galleries list it.
                MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null, null);
            }
            ArrayList<Uri> uris = new ArrayList<>();
            uris.add(captureUri);
            ArrayList<String> paths = new ArrayList<>();
            paths.add(file.getAbsolutePath());
            finishWithResult(uris, paths);
            return;
        }
        // Cancelled: the camera may have left an empty file behind.
        if (file != null && file.exists() && file.length() == 0) {
            file.delete();
        }
        // Clearing the pending capture keeps a later result from reusing it.
        captureUri = null;
        capturePath = null;
        if (spec.cameraOnly) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private static String formatDuration(long durationMs) {
        // Milliseconds are cut to whole seconds; for example, 75500 gives 75, shown as 01:15.
        return DateUtils.formatElapsedTime(durationMs / 1000);
    }

    /**
     * Binds the grid from items and selected. When showCaptureCell is true, the first position is
     * the camera cell and every item moves down by one.
     */
    private final class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.CellHolder> {
        private final int cellSize;
        private final Drawable placeholder;

        MediaAdapter(int cellSize) {
            this.cellSize = cellSize;
            this.placeholder = ContextCompat.getDrawable(MatisseActivity.this, R.color.matisse_placeholder);
        }

        private int offset() {
            return showCaptureCell() ? 1 : 0;
        }

        @Override
        public int getItemCount() {
            // Example: 10 items plus the capture cell give 11 positions, and position 3 shows
            // items.get(2).
            return items.size() + offset();
        }

        @NonNull
        @Override
        public CellHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.matisse_item_media, parent, false);
            // Fixing the height to the column width keeps the cells square.
            view.getLayoutParams().height = cellSize;
            return new CellHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull CellHolder holder, int position) {
            // Views are recycled, so each branch sets scale type, info, check and click listeners
            // itself.
            if (position < offset()) {
                holder.thumbnail.setScaleType(ImageView.ScaleType.CENTER);
                holder.thumbnail.setImageResource(android.R.drawable.ic_menu_camera);
                holder.info.setVisibility(View.VISIBLE);
                holder.info.setText(R.string.matisse_button_capture);
                holder.check.setVisibility(View.GONE);
                holder.itemView.setOnClickListener(v -> requestCapture());
                return;
            }
            Item item = items.get(position - offset());
            holder.thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (item.isAudio()) {
                // Audio has no thumbnail, so a play icon and the file name stand in.
                holder.thumbnail.setScaleType(ImageView.ScaleType.CENTER);
                holder.thumbnail.setImageResource(android.R.drawable.ic_media_play);
                holder.info.setVisibility(View.VISIBLE);
                holder.info.setText(item.displayName);
            } else {
                spec.imageEngine.loadThumbnail(MatisseActivity.this, cellSize, placeholder,
                        holder.thumbnail, item.getContentUri());
                holder.info.setVisibility(item.isVideo() ? View.VISIBLE : View.GONE);
                // The duration text is set for every non-audio item but shown only for video;
                // images keep a duration of 0.
                holder.info.setText(formatDuration(item.duration));
            }
            // indexOf uses Item.equals, so it matches by id and uri, not by object identity.
            int index = selected.indexOf(item);
            holder.check.setVisibility(View.VISIBLE);
            holder.check.setSelected(index >= 0);
            // Countable shows the pick order (1, 2, ...); otherwise a tick marks a pick.
            holder.check.setText(index < 0 ? "" : spec.countable ? String.valueOf(index + 1) : "\u2713");
            // The check mark toggles the pick, while a tap elsewhere on the cell opens the
            // preview.
            holder.check.setOnClickListener(v -> toggle(item));
            holder.itemView.setOnClickListener(v -> openPreview(item));
        }

        final class CellHolder extends RecyclerView.ViewHolder {
            final ImageView thumbnail;
            final TextView check;
            final TextView info;

            CellHolder(View itemView) {
                super(itemView);
                thumbnail = itemView.findViewById(R.id.matisse_thumbnail);
                check = itemView.findViewById(R.id.matisse_check);
                info = itemView.findViewById(R.id.matisse_info);
            }
        }
    }
}
