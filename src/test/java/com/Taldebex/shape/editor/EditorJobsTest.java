/*
 * Drives the photo editor screen end to end under Robolectric. Each test builds
 * PhotoShapeFrameActivity with a sample photo, acts on its views as a user would with clicks, long
 * presses, touches and dialog items, and runs the main looper so posted work completes. It then
 * checks the resulting bitmaps, drawables, started intents and toasts. start fills controller,
 * editor and the two grid fields that the other helpers read, so it must run first. Child screens
 * are built from the intents the editor starts, and their results are handed back through
 * receiveResult.
 */
package com.Taldebex.shape.editor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.Taldebex.Photoeditoro.R;
import com.Taldebex.shape.editor.edit.FilterActivity;
import com.Taldebex.shape.editor.sticker.StickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.finalteam.galleryfinal.PickerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The editor's jobs, each started as the README's start does. */
@RunWith(RobolectricTestRunner.class)
public class EditorJobsTest {

    /**
     * Opaque colours used to fill the sample photos.
     */
    private static final int RED = 0xFFFF0000, GREEN = 0xFF00FF00;

    /**
     * JUnit makes a new instance per test, so every test gets a freshly written red 60x40 photo
     * whose path start passes as the Path extra.
     */
    private final String photo = photo(new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo.jpg"), RED);
    private ActivityController<PhotoShapeFrameActivity> controller;
    private PhotoShapeFrameActivity editor;
    /**
     * Set by start: the category grid and the item grid that the panels fill.
     */
    private ViewGroup categories, items;

    // ---- helpers -------------------------------------------------------------------------------

    private static String photo(File file, int color) {
        // Writes a solid 60x40 JPEG at full quality in the given colour, creating parent folders
        // first, and returns its absolute path; a failed write fails the test.
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return file.getAbsolutePath();
    }

    private PhotoShapeFrameActivity start(Intent extras) {
        controller = Robolectric.buildActivity(PhotoShapeFrameActivity.class,
                extras.setClass(RuntimeEnvironment.getApplication(), PhotoShapeFrameActivity.class).putExtra("Path", photo));
        // setup takes the activity through create, start and resume and makes it visible.
        editor = controller.setup().get();
        categories = (ViewGroup) editor.findViewById(R.id.gridviewForBOSTCatagory);
        items = (ViewGroup) editor.findViewById(R.id.gridviewForBOSTItem);
        // Runs whatever the editor posted to the main looper during startup.
        idle(0);
        return editor;
    }

    private static void idle(long millis) {
        // Advances the paused main looper's clock by millis and runs every task due by then,
        // including delayed ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void click(View view) {
        // performClick returns false when the view has no click listener, so this also checks that
        // the view is wired.
        assertTrue(view.performClick());
        idle(0);
    }

    private static <T extends View> List<T> find(View root, Class<T> type, String text) {
        List<T> found = new ArrayList<>();
        // A non-null text needs T to be a TextView or a subclass, because the root is then cast.
        // The search is depth-first, so results come in view-tree order.
        if (type.isInstance(root) && (text == null || ((TextView) root).getText().toString().equals(text))) {
            found.add(type.cast(root));
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found.addAll(find(((ViewGroup) root).getChildAt(i), type, text));
        }
        return found;
    }

    private static View text(Dialog dialog, String text) {
        // Returns the first view in the dialog's window that shows exactly this text; if none
        // does, get(0) throws and the test fails.
        return find(dialog.getWindow().getDecorView(), TextView.class, text).get(0);
    }

    private static Bitmap bitmap(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private static void assertColor(int expected, int actual) {
        for (int shift = 0; shift < 32; shift += 8) {
            // Compares the alpha, red, green and blue bytes separately, each within 24, because
            // JPEG compression shifts colours slightly: a red read back as 0xFFF80305 still passes
            // against RED.
            assertEquals(expected >>> shift & 0xFF, actual >>> shift & 0xFF, 24);
        }
    }

    private static int resId(ImageView view) {
        // The id Robolectric recorded as the source of the view's current drawable.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private Intent nextStarted() {
        // Takes the next intent from the application's queue of started activities, so each call
        // consumes one.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    /** A long press on the photo, then the option at index. */
    private void photoOption(int index) {
        View photoView = editor.mainImage;
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point, 1000 ms apart, with the looper run in between, so the
        // long-press timeout expires and an options dialog appears.
        photoView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        idle(1000);
        photoView.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_UP, 100, 100, 0));
        // As the tests use them, option 0 opens FilterActivity, 1 opens the gallery picker, 2
        // blurs and 3 rotates.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
        idle(0);
    }

    /** Opens a tab and taps its category; the panel's cells are then in the item grid. */
    private void openCategory(LinearLayout tab, int category) {
        click(tab);
        click(categories.getChildAt(category));
    }

    private <T extends Activity> T startNext(Class<T> type) {
        // Checks that the next started intent targets type, then builds that activity from the
        // same intent.
        Intent intent = nextStarted();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(0);
        return activity;
    }

    /** A touch at x, y of the sticker layout, sent to the editor as the window gets it. */
    private void touch(int action, float x, float y) {
        int[] at = new int[2];
        // Window coordinates are needed because the event enters at the activity, which routes it
        // down the view tree by position.
        editor.stickerLayout.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        editor.dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + x, at[1] + y, 0));
        idle(0);
    }

    // ---- jobs ----------------------------------------------------------------------------------

    @Test
    public void opensOnThePhotoWithABlurredCopyAndRequestsAds() {
        start(new Intent());
        // (30, 20) is the centre of the 60x40 sample.
        assertColor(RED, bitmap(editor.mainImage).getPixel(30, 20));
        Bitmap blurred = bitmap(editor.blurImage);
        // The blurred copy is expected to be 12 px wide, a fifth of the 60 px photo, and still red
        // at its centre (6, 4).
        assertEquals(12, blurred.getWidth());
        assertColor(RED, blurred.getPixel(6, 4));
        assertEquals("تعديل الصور", editor.getActionBar().getTitle());
        assertTrue((editor.getActionBar().getDisplayOptions() & android.app.ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals(View.VISIBLE, editor.cardUnselect1.getVisibility());
        assertEquals(View.GONE, editor.cardSelect1.getVisibility());
        assertEquals(View.GONE, categories.getVisibility());
        // Ad requests are checked only through log output under these two tags.
        assertFalse(ShadowLog.getLogsForTag("AdView").isEmpty());
        assertFalse(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
    }

    @Test
    public void framesThePhotoWithMaskForegroundAndBackground() {
        start(new Intent().putExtra("Mask", R.drawable.shape1_1)
                .putExtra("Forground", R.drawable.overlay1_1).putExtra("Background", R.drawable.texture1_1));
        assertEquals(R.drawable.overlay1_1, resId(editor.foregroundImage));
        assertEquals(R.drawable.texture1_1, resId(editor.backgroundImage));
        // The frame is drawn offscreen at maskLayout's size: the photo shows at the centre, while
        // a pixel 4 px in from the left edge is fully transparent.
        Bitmap frame = Bitmap.createBitmap(editor.maskLayout.getWidth(), editor.maskLayout.getHeight(), Bitmap.Config.ARGB_8888);
        editor.maskLayout.draw(new Canvas(frame));
        assertColor(RED, frame.getPixel(frame.getWidth() / 2, frame.getHeight() / 2));
        assertEquals(0, Color.alpha(frame.getPixel(4, frame.getHeight() / 2)));
    }

    @Test
    public void tabBarOpensAndClosesItsPanels() {
        start(new Intent());
        click(editor.cardUnselect1);
        assertEquals(View.VISIBLE, editor.cardSelect1.getVisibility());
        // Tab 1 shows four categories, as many as shapeCategories; tab 2 below shows three, as
        // many as maskCategories.
        assertEquals(4, categories.getChildCount());
        click(editor.cardSelect1);
        assertEquals(View.GONE, editor.cardSelect1.getVisibility());
        assertEquals(View.GONE, categories.getVisibility());
        click(editor.cardUnselect2);
        assertEquals(3, categories.getChildCount());
        // Pausing and resuming is expected to close the open panel.
        controller.pause().resume();
        assertEquals(View.GONE, editor.cardSelect2.getVisibility());
        assertEquals(View.GONE, categories.getVisibility());
        // The first ImageButton in the toolbar is the up button that DISPLAY_HOME_AS_UP enables,
        // and it finishes the editor.
        click(find(editor.toolbar, ImageButton.class, null).get(0));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void backgroundFromAPickedPhotoOrAToastWhenThereIsNone() {
        start(new Intent());
        // With no photo in the public Pictures folder, the picker finishes at once and a toast
        // explains why.
        openCategory(editor.cardUnselect1, 0);
        assertTrue(startNext(PickerActivity.class).isFinishing());
        assertEquals("No photo found", ShadowToast.getTextOfLatestToast());

        // Once a green image exists there, the picker lists it, and tapping its first image view
        // picks it and closes the picker.
        photo(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "green.png"), GREEN);
        click(categories.getChildAt(0));
        PickerActivity picker = startNext(PickerActivity.class);
        click(find(picker.getWindow().getDecorView(), ImageView.class, null).get(0));
        assertTrue(picker.isFinishing());
        assertColor(GREEN, bitmap(editor.blurImage).getPixel(30, 20));
    }

    @Test
    public void backgroundColourFromThePicker() {
        start(new Intent());
        openCategory(editor.cardUnselect1, 1);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        List<SeekBar> bars = find(dialog.getWindow().getDecorView(), SeekBar.class, null);
        // These slider positions are expected to give exactly GREEN, and the drawable is cleared
        // so the background colour shows.
        bars.get(0).setProgress(120);
        bars.get(1).setProgress(100);
        bars.get(2).setProgress(100);
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertNull(editor.blurImage.getDrawable());
        assertEquals(GREEN, ((ColorDrawable) editor.blurImage.getBackground()).getColor());
    }

    @Test
    public void backgroundShapeFromEitherSetAndBackToTheCategories() {
        start(new Intent());
        openCategory(editor.cardUnselect1, 2);
        // Each shape set has two items, as shapeThumbs1 does.
        assertEquals(2, items.getChildCount());
        click(items.getChildAt(1));
        assertEquals(R.drawable.shape1_2, resId(editor.blurImage));
        // The back button swaps the item grid back for the category grid.
        click(editor.backButton);
        assertEquals(View.VISIBLE, categories.getVisibility());
        assertEquals(View.GONE, items.getVisibility());
        // Category 3 opens the second shape set.
        click(categories.getChildAt(3));
        click(items.getChildAt(0));
        assertEquals(R.drawable.shape2_1, resId(editor.blurImage));
    }

    @Test
    public void overlayFromEitherSetOrNone() {
        start(new Intent());
        // Category 2 is overlay set 2; later, category 1 is set 1 and category 0 clears the
        // overlay to R.drawable.none.
        openCategory(editor.cardUnselect2, 2);
        click(items.getChildAt(1));
        ImageView overlay = (ImageView) editor.findViewById(R.id.Overlay);
        assertEquals(R.drawable.overlay2_2, resId(overlay));
        click(editor.backButton);
        click(categories.getChildAt(1));
        click(items.getChildAt(0));
        assertEquals(R.drawable.overlay1_1, resId(overlay));
        click(editor.backButton);
        click(categories.getChildAt(0));
        assertEquals(R.drawable.none, resId(overlay));
    }

    @Test
    public void textureStickersAreAddedFocusedMovedTurnedAndDeleted() {
        start(new Intent());
        openCategory(editor.cardUnselect3, 1);
        // Each tap on a texture item adds one sticker, so two taps give two children.
        click(items.getChildAt(0));
        click(items.getChildAt(1));
        assertEquals(2, editor.stickerLayout.getChildCount());
        StickerView sticker = editor.stickers.get(1);
        RectF rect = sticker.getContentRect();
        // A new sticker is expected to be centred horizontally in the layout.
        assertEquals(editor.stickerLayout.getWidth() / 2f, rect.centerX(), 1);

        StickerView other = editor.stickers.get(0);
        // Touching inside the newer sticker focuses it and unfocuses the other, so only one
        // sticker takes gestures at a time.
        touch(MotionEvent.ACTION_DOWN, rect.centerX(), rect.centerY());
        assertTrue(sticker.isFocusable());
        assertFalse(other.isFocusable());
        // A drag of (30, 20) is expected to move the sticker's bounds by the same amount.
        touch(MotionEvent.ACTION_MOVE, rect.centerX() + 30, rect.centerY() + 20);
        touch(MotionEvent.ACTION_UP, rect.centerX() + 30, rect.centerY() + 20);
        RectF moved = sticker.getContentRect();
        assertEquals(rect.left + 30, moved.left, 1);
        assertEquals(rect.top + 20, moved.top, 1);

        // rect.left + 8 misses the moved sticker, whose left edge is now at rect.left + 30, and
        // lands on the other one, which gets focus and moves to the top of the layout.
        touch(MotionEvent.ACTION_DOWN, rect.left + 8, rect.centerY());
        touch(MotionEvent.ACTION_UP, rect.left + 8, rect.centerY());
        assertTrue(other.isFocusable());
        assertFalse(sticker.isFocusable());
        assertEquals(other, editor.stickerLayout.getChildAt(1));

        // The moved sticker's top-left corner is its delete handle; the later steps turn other, so
        // the sticker removed here from both the layout and the list is sticker.
        touch(MotionEvent.ACTION_DOWN, moved.left, moved.top);
        touch(MotionEvent.ACTION_UP, moved.left, moved.top);
        assertEquals(1, editor.stickerLayout.getChildCount());
        assertEquals(1, editor.stickers.size());

        // Tapping rect's centre focuses other, and the following steps rely on other sitting at
        // rect.
        touch(MotionEvent.ACTION_DOWN, rect.centerX(), rect.centerY());
        touch(MotionEvent.ACTION_UP, rect.centerX(), rect.centerY());
        touch(MotionEvent.ACTION_DOWN, rect.right, rect.bottom);
        // The handle goes twice as far from the centre and 45 degrees up: scaled by 2, turned by 45.
        float reach = 2 * (float) Math.hypot(rect.width() / 2, rect.height() / 2);
        // For a square sticker of side s, the handle starts s/√2 from the centre and ends 2s/√2 to
        // its right.
        touch(MotionEvent.ACTION_MOVE, rect.centerX() + reach, rect.centerY());
        touch(MotionEvent.ACTION_UP, rect.centerX() + reach, rect.centerY());
        RectF turned = other.getContentRect();
        // A square of side 2s turned by 45 degrees has a bounding box 2s·√2 wide, and its centre
        // does not move.
        assertEquals(rect.width() * 2 * Math.sqrt(2), turned.width(), 2);
        assertEquals(rect.centerX(), turned.centerX(), 1);
    }

    @Test
    public void textStickerComesBackFromTheTextScreenAndEmptyTextIsRefused() {
        start(new Intent());
        click(editor.cardUnselect1);
        click(editor.cardUnselect4);
        // The 1000 ms idle lets any delayed work run before the request for the text screen is
        // read.
        idle(1000);
        Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
        TextFormatActivity text = Robolectric.buildActivity(TextFormatActivity.class, request).setup().get();
        click(text.findViewById(R.id.done));
        assertFalse(text.isFinishing());
        assertEquals("Type a text first", ShadowToast.getTextOfLatestToast());
        ((EditText) text.findViewById(R.id.text_input)).setText("Hello");
        click(text.findViewById(R.id.done));
        assertEquals(Activity.RESULT_OK, shadowOf(text).getResultCode());
        // The result intent carries the PNG bytes under Bitmap; handing it back is expected to add
        // one sticker and close the tab's panel.
        shadowOf(editor).receiveResult(request, Activity.RESULT_OK, shadowOf(text).getResultIntent());
        idle(0);
        assertEquals(1, editor.stickers.size());
        assertEquals(editor.stickers.get(0), editor.stickerLayout.getChildAt(0));
        assertTrue(editor.stickers.get(0).getContentRect().width() > 0);
        assertEquals(View.GONE, categories.getVisibility());
        assertEquals(View.GONE, editor.cardSelect1.getVisibility());
    }

    @Test
    public void editFiltersThePhotoIntoTheEditor() {
        start(new Intent());
        photoOption(0);
        Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
        // The filter screen gets the current photo's path under the image extra.
        assertEquals(photo, request.getStringExtra("image"));
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, request).setup().get();
        // Filter buttons are found by their text, and Grey is NAMES[1].
        click(find(filter.getWindow().getDecorView(), TextView.class, "Grey").get(0));
        click(filter.findViewById(R.id.done));
        shadowOf(editor).receiveResult(request, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        int grey = bitmap(editor.mainImage).getPixel(30, 20);
        // Greyed red has nearly equal channels and is no longer pure red.
        assertEquals(Color.red(grey), Color.green(grey), 8);
        assertEquals(Color.red(grey), Color.blue(grey), 8);
        assertNotEquals(RED, grey);
    }

    @Test
    public void changeReplacesThePhotoForLaterBlur() {
        start(new Intent());
        // Written under a DCIM subfolder so that the picker lists it.
        String green = photo(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "a/green.jpg"), GREEN);
        photoOption(1);
        PickerActivity picker = startNext(PickerActivity.class);
        click(find(picker.getWindow().getDecorView(), ImageView.class, null).get(0));
        assertColor(GREEN, bitmap(editor.mainImage).getPixel(30, 20));
        // Blur after Change uses the new green photo, and Edit then sends the green photo's path.
        photoOption(2);
        assertColor(GREEN, bitmap(editor.blurImage).getPixel(6, 4));
        photoOption(0);
        assertEquals(green, shadowOf(editor).getNextStartedActivityForResult().intent.getStringExtra("image"));
    }

    @Test
    public void blurBackgroundFromThePhoto() {
        start(new Intent());
        openCategory(editor.cardUnselect1, 2);
        // Blur works even after a shape background was chosen, bringing back the 12 px blurred
        // photo.
        click(items.getChildAt(0));
        photoOption(2);
        assertEquals(12, bitmap(editor.blurImage).getWidth());
        assertColor(RED, bitmap(editor.blurImage).getPixel(6, 4));
    }

    @Test
    public void rotateTurnsByQuartersAndWraps() {
        start(new Intent());
        for (int turn = 1; turn <= 4; turn++) {
            // Each quarter turn adds 90 degrees modulo 360 and swaps the photo's sides: 40 wide
            // after turns 1 and 3, and 60 after turns 2 and 4.
            photoOption(3);
            assertEquals(turn * 90 % 360, editor.mainImage.getOrientation());
            assertEquals(turn % 2 == 1 ? 40 : 60, bitmap(editor.mainImage).getWidth());
        }
    }

    @Test
    public void saveWritesTheFrameAndOpensTheShareScreen() {
        start(new Intent());
        // Save is expected to write a JPEG as wide as fullImageLayout into PhotoShapeEditor under
        // external storage, broadcast that file's URI, show a toast and finish.
        click(find(editor.toolbar, TextView.class, "Save").get(0));
        Intent share = nextStarted();
        assertEquals(ShareActivitySingle.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getStringExtra("ImagePath"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "PhotoShapeEditor"), saved.getParentFile());
        assertEquals(saved.getName(), share.getStringExtra("FileName"));
        Bitmap jpeg = android.graphics.BitmapFactory.decodeFile(saved.getPath());
        assertEquals(editor.fullImageLayout.getWidth(), jpeg.getWidth());
        assertColor(RED, jpeg.getPixel(jpeg.getWidth() / 2, jpeg.getHeight() / 2));
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Uri.fromFile(saved), scan.getData());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Image Saved in"));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void backOffersSaveAndShareOrExit() throws Exception {
        // A plain file occupies the folder's path, so the first Save cannot create the folder and
        // the dialog stays on its Are you sure? text.
        File folder = new File(Environment.getExternalStorageDirectory(), "PhotoShapeEditor");
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile());
        start(new Intent());
        editor.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(text(dialog, "Save"));
        text(dialog, "Are you sure?");
        // Deleting the file clears the way, and the second Save writes exactly one image and
        // offers Share or Not now.
        assertTrue(!editor.isFinishing() && folder.delete());
        click(text(dialog, "Save"));
        text(dialog, "Image Saved");
        text(dialog, "Not now");
        assertTrue(folder.list().length == 1);
        // Share starts the share screen with an existing file and finishes the editor.
        click(text(dialog, "Share"));
        Intent share = nextStarted();
        assertTrue(new File(share.getStringExtra("ImagePath")).isFile());
        assertTrue(editor.isFinishing());

        // A second editor covers the Exit choice, which finishes it.
        start(new Intent());
        editor.onBackPressed();
        click(text(ShadowDialog.getLatestDialog(), "Exit"));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void shareSendsTheSavedImage() {
        Intent intent = new Intent().putExtra("ImagePath", photo).putExtra("FileName", "photo.jpg");
        ShareActivitySingle share = Robolectric.buildActivity(ShareActivitySingle.class, intent).setup().get();
        assertEquals("photo.jpg", share.getTitle());
        click(share.findViewById(R.id.share));
        // The chooser intent wraps the real ACTION_SEND intent in EXTRA_INTENT, which is read back
        // here.
        Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(Uri.fromFile(new File(photo)), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void backgroundFromAnotherScreensResult() {
        start(new Intent());
        String green = photo(new File(RuntimeEnvironment.getApplication().getFilesDir(), "green.jpg"), GREEN);
        // Request code 10 with an ImageUri result sets the background from that file; a cancelled
        // result with no intent leaves it unchanged.
        editor.onActivityResult(10, Activity.RESULT_OK, new Intent().putExtra("ImageUri", Uri.fromFile(new File(green)).toString()));
        assertColor(GREEN, bitmap(editor.blurImage).getPixel(30, 20));
        editor.onActivityResult(10, Activity.RESULT_CANCELED, null);
        assertColor(GREEN, bitmap(editor.blurImage).getPixel(30, 20));
    }
}
