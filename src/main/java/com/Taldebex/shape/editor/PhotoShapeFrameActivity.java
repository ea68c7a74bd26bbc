/*
 * Runs a full-screen Android editor that composes a photo inside a frame: the photo sits in a
 * zoomable view over a background layer (blurImage), beneath optional mask, foreground and
 * background drawables named by the launching intent, with an overlay layer and a layer of movable
 * stickers above. Four tabs, each a pair of select and unselect cards, choose which catalog fills
 * the shared categoryGrid, and a category either acts at once or fills itemGrid, whose click
 * listener belongs to whichever show method ran last. Stickers come from texture items or the text
 * screen and are tracked in the stickers list, which touch dispatch uses to choose the focused
 * one. Saving draws fullImageLayout into a JPEG, from the menu or the back-press dialog.
 */
package com.Taldebex.shape.editor;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.galleryfinal.b.b;
import cn.finalteam.galleryfinal.i;

import com.Taldebex.Photoeditoro.R;
import com.Taldebex.shape.editor.adapter.ShapeItem;
import com.Taldebex.shape.editor.adapter.ShapeItemAdapter;
import com.Taldebex.shape.editor.adapter.ShapeOption;
import com.Taldebex.shape.editor.adapter.ShapeOptionAdapter;
import com.Taldebex.shape.editor.gallery.PickerConfig;
import com.Taldebex.shape.editor.gallery.PickerOptions;
import com.Taldebex.shape.editor.sticker.StickerView;
import com.Taldebex.shape.editor.edit.FilterActivity;
import com.a.a.p;
import com.a.a.t;
import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.jess.ui.TwoWayGridView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Hosts the editor screen and also acts as the implemented color picker listener, whose two a
 * callbacks are overridden further down.
 */
public class PhotoShapeFrameActivity extends android.support.v7.a.d implements afzkl.development.colorpickerview.a.a.a_2 {

    /**
     * Resource ids read from the Mask, Forground and Background intent extras in onCreate; each
     * stays null when its extra is absent.
     */
    Integer foregroundResId, maskResId, backgroundResId;
    /**
     * blurImage is the background layer behind the photo: the shape tab's gallery pick, color pick
     * and item clicks, the blur option and request code 10 all write into it.
     */
    ImageView backgroundImage, foregroundImage, blurImage;
    /**
     * Overlay layer written by the mask tab; that tab's first category resets it to
     * R.drawable.none.
     */
    private ImageView overlayImage;
    MaskableFrameLayout maskLayout;
    private TwoWayGridView categoryGrid, itemGrid;
    /**
     * Scratch references reused by the catalog loops; each loop pass assigns a new object before
     * adding it to a list.
     */
    ShapeItem shapeItem, maskItem, textureItem;
    ShapeOption shapeOption, maskOption, textureOption;
    /**
     * Set to the clicked category cell's IDText view on every category click.
     */
    TextView idText;
    /**
     * Created in onCreate; both gallery callbacks clear it, refill it with the picker's result and
     * read entry 0 as the chosen photo.
     */
    private List<b> galleryPhotos;
    cn.finalteam.galleryfinal.a_2 galleryCore;
    cn.finalteam.galleryfinal.e imageLoader;
    i galleryTheme;
    cn.finalteam.galleryfinal.b_2 galleryConfig;
    PickerOptions pickerOptions;
    /**
     * Path of the photo in mainImage: first the Path extra, later replaced by changeCallback; the
     * Edit and blur options read it.
     */
    String photoPath;
    /**
     * Request code for the Change picker, set to 1000 in onCreate so changeCallback can tell its
     * results from galleryRequest's 150.
     */
    Integer changeRequest;
    SubsamplingScaleImageView mainImage;
    RelativeLayout fullImageLayout;
    ImageView backButton;
    /**
     * Each of the four tabs has a select card, visible while the tab is open, and an unselect
     * card, visible while it is closed; the handlers below flip them as pairs, and backButton
     * reads them to learn which tab is open.
     */
    LinearLayout cardSelect1,cardSelect2, cardSelect3,cardSelect4, cardUnselect1, cardUnselect2,cardUnselect3, cardUnselect4;
    ImageView backgroundBlurLayer, stickerWithoutTextImage, stickerWithTextImage;
    /**
     * Last color from the picker; colorChanged is set true with it and goes back to false when a
     * gallery photo replaces the background.
     */
    int backgroundColor = 0;
    Boolean colorChanged = false;
    /**
     * Set true only after saveImage writes the file; onBackPressed shows its confirm dialog only
     * while this is false.
     */
    Boolean saved = false;
    FrameLayout stickerLayout;
    ImageView backgroundWithoutTextImage, backgroundWithTextImage, overlayWithoutTextImage, overlayWithTextImage;
    Toolbar toolbar;

    /**
     * Four separate Animation instances of the same anim_jump resource, so each view runs its own
     * copy; unselectAnimation also carries the listener that opens the text editor.
     */
    Animation stickerAnimation, unselectAnimation, backgroundAnimation, overlayAnimation;

    /**
     * Category cells and item cells for the shape tab; showShapes rebuilds them, and itemGrid's
     * listener indexes shapeOptions by grid position, so this list must be the one behind the
     * adapter on screen.
     */
    private ArrayList<ShapeItem> shapeItems = new ArrayList<>();
    private ArrayList<ShapeOption> shapeOptions = new ArrayList<>();


    /**
     * Same pair for the mask tab, rebuilt by showMasks.
     */
    private ArrayList<ShapeItem> maskItems = new ArrayList<>();
    private ArrayList<ShapeOption> maskOptions = new ArrayList<>();

    /**
     * Same pair for the texture tab, rebuilt by showTextures; a texture item click turns the entry
     * at that position into a sticker.
     */
    private ArrayList<ShapeItem> textureItems = new ArrayList<>();
    private ArrayList<ShapeOption> textureOptions = new ArrayList<>();

    /**
     * Display height in pixels, read once in onCreate; dispatchTouchEvent uses it to map window
     * coordinates into the sticker layer.
     */
    int screenHeight;
    /**
     * Every sticker added to stickerLayout, in insertion order; entries leave the list only
     * through each sticker's delete listener.
     */
    List<StickerView> stickers = new ArrayList<>();
    /**
     * Request code for the background gallery pick; shapeCallback acts only on results carrying
     * it.
     */
    private static int galleryRequest = 150;

    /**
     * Banner loaded once in onCreate; interstitialAd is shown by showInterstitial after the
     * back-press dialog finishes the activity.
     */
    AdView adView;
    InterstitialAd interstitialAd;

    /**
     * Receives the background gallery pick opened from the shape tab's first category.
     */
    private cn.finalteam.galleryfinal.c_2.a shapeCallback = new cn.finalteam.galleryfinal.c_2.a() {

        @Override
        public void a(int requestCode, List<b> resultList) {
            // The list is replaced rather than appended, so entry 0 is this pick's first photo.
            galleryPhotos.clear();
            galleryPhotos.addAll(resultList);
            String path = galleryPhotos.get(0).a();
            if (requestCode == galleryRequest) {
                if (resultList != null) {
                    // Loads the picked file into blurImage through the same chain onCreate uses,
                    // without the jp.a.a.a.a_2 step, replacing whatever image was there.
                    t.a(getApplicationContext()).a(new File(path))
                            .a(p.NO_CACHE)
                            .a(blurImage);

                    // A picked photo supersedes a chosen color, so colorChanged is reset.
                    colorChanged = false;

                }
            }
        }

        @Override
        public void a(int requestCode, String errorMsg) {
            // Picker errors are only shown as a short toast; blurImage keeps its current content.
            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * Second interstitial, shown by its listener in onCreate as soon as it has loaded.
     */
    private InterstitialAd saveInterstitialAd;

    /**
     * Does nothing until interstitialAd, created in onCreate, has loaded.
     */
    public void showInterstitial() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * Wires the back button and all eight tab cards. Opening a tab through its unselect card shows
     * its select card, closes the other tabs, fills categoryGrid with that tab's catalog and
     * clears sticker focus; closing it through its select card hides both grids. Tab 4 has no
     * catalog and opens the text editor once its jump animation ends.
     */
    private void setupClickListeners() {

        // Returns from itemGrid to the category level; the visible select card tells which tab is
        // open, and calling that tab's show method again also reinstalls itemGrid's listener for
        // it. With no select card visible nothing changes.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (cardSelect1.getVisibility() == View.VISIBLE) {
                    itemGrid.setVisibility(View.GONE);
                    backButton.setVisibility(View.GONE);
                    categoryGrid.setVisibility(View.VISIBLE);
                    showShapes();

                } else if (cardSelect2.getVisibility() == View.VISIBLE) {
                    itemGrid.setVisibility(View.GONE);
                    backButton.setVisibility(View.GONE);
                    categoryGrid.setVisibility(View.VISIBLE);
                    showMasks();

                } else if (cardSelect3.getVisibility() == View.VISIBLE) {
                    itemGrid.setVisibility(View.GONE);
                    backButton.setVisibility(View.GONE);
                    categoryGrid.setVisibility(View.VISIBLE);
                    showTextures();

                }

            }
        });


        cardSelect1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing tab 1 plays the jump animation on the plain background icon and leaves
                // every tab closed with both grids hidden.
                backgroundWithoutTextImage.startAnimation(backgroundAnimation);


                cardSelect1.setVisibility(View.GONE);
                cardUnselect1.setVisibility(View.VISIBLE);
                cardUnselect2.setVisibility(View.VISIBLE);
                cardUnselect3.setVisibility(View.VISIBLE);
                cardUnselect4.setVisibility(View.VISIBLE);
                itemGrid.setVisibility(View.GONE);
                backButton.setVisibility(View.GONE);
                categoryGrid.setVisibility(View.GONE);


            }
        });


        cardSelect2.setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View v) {
                                               // Closing tab 2 works like tab 1, with the overlay
                                               // icon animated.
                                               overlayWithoutTextImage.startAnimation(overlayAnimation);

                                               cardSelect2.setVisibility(View.GONE);
                                               cardUnselect2.setVisibility(View.VISIBLE);
                                               cardUnselect2.setVisibility(View.VISIBLE);
                                               cardUnselect3.setVisibility(View.VISIBLE);
                                               cardUnselect4.setVisibility(View.VISIBLE);
                                               itemGrid.setVisibility(View.GONE);
                                               backButton.setVisibility(View.GONE);
                                               categoryGrid.setVisibility(View.GONE);


                                           }
                                       }
        );


        cardSelect3.setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View v) {
                                               // Closing tab 3 works the same way, with the sticker
                                               // icon animated.
                                               stickerWithoutTextImage.startAnimation(stickerAnimation);
                                               cardSelect3.setVisibility(View.GONE);
                                               cardUnselect3.setVisibility(View.VISIBLE);
                                               cardUnselect2.setVisibility(View.VISIBLE);
                                               cardUnselect3.setVisibility(View.VISIBLE);
                                               cardUnselect4.setVisibility(View.VISIBLE);
                                               itemGrid.setVisibility(View.GONE);
                                               backButton.setVisibility(View.GONE);
                                               categoryGrid.setVisibility(View.GONE);


                                           }
                                       }
        );


        cardUnselect1.setOnClickListener(new View.OnClickListener() {
                                             @Override
                                             public void onClick(View v) {
                                                 // A tab that was open plays its closing animation
                                                 // before tab 1's opening animation runs.
                                                 if (cardSelect2.getVisibility() == View.VISIBLE) {
                                                     overlayWithoutTextImage.startAnimation(overlayAnimation);

                                                 }
                                                 if (cardSelect3.getVisibility() == View.VISIBLE) {
                                                     stickerWithoutTextImage.startAnimation(stickerAnimation);
                                                 }
                                                 backgroundWithTextImage.startAnimation(backgroundAnimation);


                                                 cardUnselect1.setVisibility(View.GONE);
                                                 cardSelect1.setVisibility(View.VISIBLE);
                                                 itemGrid.setVisibility(View.GONE);
                                                 backButton.setVisibility(View.GONE);
                                                 categoryGrid.setVisibility(View.VISIBLE);
                                                 // showShapes rebuilds categoryGrid and points
                                                 // itemGrid's listener at shapeOptions, so it must
                                                 // run whenever tab 1 opens.
                                                 showShapes();
                                                 cardUnselect2.setVisibility(View.VISIBLE);
                                                 cardUnselect3.setVisibility(View.VISIBLE);
                                                 cardUnselect4.setVisibility(View.VISIBLE);
                                                 cardSelect2.setVisibility(View.GONE);
                                                 cardSelect3.setVisibility(View.GONE);
                                                 cardSelect4.setVisibility(View.GONE);
                                                 clearStickerFocus();



                                             }
                                         }
        );


        cardUnselect2.setOnClickListener(new View.OnClickListener() {
                                             @Override
                                             public void onClick(View v) {
                                                 overlayWithoutTextImage.startAnimation(overlayAnimation);
                                                 if (cardSelect1.getVisibility() == View.VISIBLE) {
                                                     backgroundWithoutTextImage.startAnimation(backgroundAnimation);
                                                 }
                                                 if (cardSelect3.getVisibility() == View.VISIBLE) {
                                                     stickerWithoutTextImage.startAnimation(stickerAnimation);
                                                 }
                                                 overlayWithTextImage.startAnimation(overlayAnimation);


                                                 cardUnselect2.setVisibility(View.GONE);
                                                 cardSelect2.setVisibility(View.VISIBLE);
                                                 itemGrid.setVisibility(View.GONE);
                                                 backButton.setVisibility(View.GONE);
                                                 categoryGrid.setVisibility(View.VISIBLE);
                                                 // showMasks swaps categoryGrid to the mask catalog
                                                 // and itemGrid's listener to maskOptions.
                                                 showMasks();
                                                 cardUnselect1.setVisibility(View.VISIBLE);
                                                 cardUnselect3.setVisibility(View.VISIBLE);
                                                 cardUnselect4.setVisibility(View.VISIBLE);
                                                 cardSelect1.setVisibility(View.GONE);
                                                 cardSelect3.setVisibility(View.GONE);
                                                 cardSelect4.setVisibility(View.GONE);
                                                 clearStickerFocus();


                                             }
                                         }
        );

        cardUnselect3.setOnClickListener(new View.OnClickListener() {
                                             @Override
                                             public void onClick(View v) {
                                                 stickerWithTextImage.startAnimation(stickerAnimation);

                                                 if (cardSelect1.getVisibility() == View.VISIBLE) {
                                                     backgroundWithoutTextImage.startAnimation(backgroundAnimation);
                                                 }
                                                 if (cardSelect2.getVisibility() == View.VISIBLE) {
                                                     overlayWithoutTextImage.startAnimation(overlayAnimation);
                                                 }


                                                 cardUnselect3.setVisibility(View.GONE);
                                                 cardSelect3.setVisibility(View.VISIBLE);
                                                 itemGrid.setVisibility(View.GONE);
                                                 backButton.setVisibility(View.GONE);
                                                 categoryGrid.setVisibility(View.VISIBLE);
                                                 // showTextures swaps in the texture catalog, whose
                                                 // item listener adds stickers instead of replacing a
                                                 // layer.
                                                 showTextures();
                                                 cardUnselect2.setVisibility(View.VISIBLE);
                                                 cardUnselect1.setVisibility(View.VISIBLE);
                                                 cardUnselect4.setVisibility(View.VISIBLE);
                                                 cardSelect2.setVisibility(View.GONE);
                                                 cardSelect1.setVisibility(View.GONE);
                                                 cardSelect4.setVisibility(View.GONE);
                                                 clearStickerFocus();


                                             }
                                         }
        );
        cardUnselect4.setOnClickListener(new View.OnClickListener() {
                                             @Override
                                             public void onClick(View v) {
                                                 // The listener is set on every click, replacing the
                                                 // previous one, and still takes effect because the
                                                 // animation only ends on a later frame.
                                                 cardUnselect4.startAnimation(unselectAnimation);

                                                 unselectAnimation.setAnimationListener(new Animation.AnimationListener() {
                                                     @Override
                                                     public void onAnimationStart(Animation animation) {

                                                     }

                                                     @Override
                                                     public void onAnimationEnd(Animation animation) {

                                                         // When both grids show together they are reduced to
                                                         // the category grid; in any other state the grids
                                                         // stay as they are before the other tabs close.
                                                         if (itemGrid.getVisibility() == View.VISIBLE && categoryGrid.getVisibility() == View.VISIBLE) {
                                                             itemGrid.setVisibility(View.GONE);
                                                             backButton.setVisibility(View.GONE);
                                                             categoryGrid.setVisibility(View.VISIBLE);

                                                         }


                                                         cardUnselect2.setVisibility(View.VISIBLE);
                                                         cardUnselect3.setVisibility(View.VISIBLE);
                                                         cardUnselect1.setVisibility(View.VISIBLE);
                                                         cardSelect2.setVisibility(View.GONE);
                                                         cardSelect3.setVisibility(View.GONE);
                                                         cardSelect1.setVisibility(View.GONE);
                                                         // TextFormatActivity is started for request 1, and
                                                         // its bitmap comes back through onActivityResult as
                                                         // a new sticker.
                                                         openTextEditor();
                                                         clearStickerFocus();


                                                     }

                                                     @Override
                                                     public void onAnimationRepeat(Animation animation) {

                                                     }
                                                 });


                                             }
                                         }
        );

    }

    /**
     * Looks up every view field by id; it must run after setContentView, and setupClickListeners
     * and the rest of onCreate rely on these fields being set.
     */
    private void bindViews() {
        backgroundImage = (ImageView) findViewById(R.id.Background);
        foregroundImage = (ImageView) findViewById(R.id.Forground);
        maskLayout = (MaskableFrameLayout) findViewById(R.id.MaskLayout);
        mainImage = (SubsamplingScaleImageView) findViewById(R.id.img_main);
        blurImage = (ImageView) findViewById(R.id.img_blur);
        overlayImage = (ImageView) findViewById(R.id.Overlay);
        categoryGrid = (TwoWayGridView) findViewById(R.id.gridviewForBOSTCatagory);
        itemGrid = (TwoWayGridView) findViewById(R.id.gridviewForBOSTItem);
        fullImageLayout = (RelativeLayout) findViewById(R.id.rlout_full_img);
        backButton = (ImageView) findViewById(R.id.back);
        cardSelect1 = (LinearLayout) findViewById(R.id.card_view_select1);
        cardSelect2 = (LinearLayout) findViewById(R.id.card_view_select2);
        cardSelect3 = (LinearLayout) findViewById(R.id.card_view_select3);
        cardSelect4 = (LinearLayout) findViewById(R.id.card_view_select4);
        cardUnselect1 = (LinearLayout) findViewById(R.id.card_view_unselect1);
        cardUnselect2 = (LinearLayout) findViewById(R.id.card_view_unselect2);
        cardUnselect3 = (LinearLayout) findViewById(R.id.card_view_unselect3);
        cardUnselect4 = (LinearLayout) findViewById(R.id.card_view_unselect4);

        backgroundBlurLayer = (ImageView) findViewById(R.id.BackgroundBlurLayer);
        stickerLayout = (FrameLayout) findViewById(R.id.StickerLayout);
        stickerWithoutTextImage = (ImageView) findViewById(R.id.ImageWithoutTextSticker);
        stickerWithTextImage = (ImageView) findViewById(R.id.ImageWithTextSticker);
        backgroundWithoutTextImage = (ImageView) findViewById(R.id.ImageWithoutTextBackground);
        backgroundWithTextImage = (ImageView) findViewById(R.id.ImageWithTextBackground);
        overlayWithoutTextImage = (ImageView) findViewById(R.id.ImageWithoutTextOverlay);
        overlayWithTextImage = (ImageView) findViewById(R.id.ImageWithTextOverlay);


    }


    /**
     * Saves the composition, then hands over to ShareActivitySingle and finishes. It draws
     * fullImageLayout into a bitmap, writes it as a JPEG named from the current time into the
     * PhotoShapeEditor folder on external storage, and asks the media scanner to index it. On a
     * file error the trace is printed, saved stays false and the screen stays open.
     */
    private void saveImage()

    {
        // Clearing focus first means no sticker is left focusable while the layout is drawn into
        // the bitmap.
        clearStickerFocus();
        try {

            Bitmap bitmap = captureView(fullImageLayout);

            Date now = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
            // Names have one-second resolution, so two saves within the same second share a name
            // and the later write replaces the earlier file.
            String imageName = sdf.format(now) + ".jpeg";

            // The PhotoShapeEditor folder is created first when it is missing.
            String fullPath = Environment.getExternalStorageDirectory() + "/PhotoShapeEditor/" + imageName;
            new File(fullPath).getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(fullPath);

            // Quality 100 is the top of the 0 to 100 scale that Bitmap.compress takes for JPEG.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            File savedImage = new File(fullPath);

            // The scan broadcast makes the new file visible to gallery apps without waiting for a
            // full media scan.
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(savedImage);
            mediaScanIntent.setData(contentUri);

            sendBroadcast(mediaScanIntent);

            Toast.makeText(getApplicationContext(), "Image Saved in " + savedImage.getAbsolutePath(), Toast.LENGTH_LONG).show();
            saved = true;

            // The share screen receives both the absolute path and the bare file name, and the
            // editor finishes so back does not return to it.
            Intent intent = new Intent(getApplicationContext(), ShareActivitySingle.class);
            intent.putExtra("ImagePath", fullPath);
            intent.putExtra("FileName", imageName);
            startActivity(intent);
            finish();


        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Fills categoryGrid with the shape tab's categories and sets both grid listeners for that
     * tab. Category 0 opens a gallery pick for the background, 1 opens a color dialog, 2 and 3
     * load their item sets into itemGrid, and any other position only clears shapeOptions. Item
     * clicks write their full image into blurImage.
     */
    private void showShapes() {

        shapeItems.clear();
        shapeOptions.clear();


        for (int i = 0; i < ShapeAssets.shapeCategories.length; i++) {
            shapeItem = new ShapeItem();
            shapeItem.setImageResId(ShapeAssets.shapeCategories[i]);
            shapeItem.setAvailable(true);
            // Ids are the category indexes as strings: 0, 1, 2 and so on.
            shapeItem.setId(i + "");
            shapeItems.add(shapeItem);

        }
        ShapeItemAdapter itemAdapter = new ShapeItemAdapter(getApplicationContext(), shapeItems);
        categoryGrid.setAdapter(itemAdapter);

        categoryGrid.setOnItemClickListener(new com.jess.ui.b.c() {
            @Override
            public void a(com.jess.ui.b<?> parent, View view, int position, long id) {
                idText = (TextView) view.findViewById(R.id.IDText);


                // Cleared before every branch, so after a click on category 0 or 1 the list stays
                // empty until an item category is chosen.
                shapeOptions.clear();

                if (position == 0) {


                    // A new picker core is built for each pick from the shared imageLoader,
                    // galleryTheme and galleryConfig, and registered before the picker opens with
                    // galleryRequest, so the result lands in shapeCallback.
                    galleryCore = new cn.finalteam.galleryfinal.a_2.a(getApplicationContext(), imageLoader, galleryTheme).a(galleryConfig)
                            .a(new PickerOptions(false, true))
                            .a();

                    cn.finalteam.galleryfinal.c_2.a(galleryCore);

                    cn.finalteam.galleryfinal.c_2.a(galleryRequest, galleryConfig, shapeCallback);

                } else if (position == 1) {

                    // The dialog starts at black and uses the light AppCompat dialog theme; colors
                    // delivered to this class's a(int, int) override then replace blurImage's
                    // content.
                    afzkl.development.colorpickerview.a.a colorPicker = afzkl.development.colorpickerview.a.a.a(0, null, null, Color.BLACK, true);
                    colorPicker.setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_AppCompat_Light_Dialog);

                    colorPicker.show(getFragmentManager(), "d");
                } else if (position == 2) {

                    // Thumb and image arrays are read at the same index, so shapeImages1 needs at
                    // least shapeThumbs1's length; the thumb fills the grid cell and the image
                    // goes to blurImage on click.
                    for (int j = 0; j < ShapeAssets.shapeThumbs1.length; j++) {
                        shapeOption = new ShapeOption();
                        shapeOption.setId("0");
                        shapeOption.setAvailable(true);
                        shapeOption.setThumbResId(ShapeAssets.shapeThumbs1[j]);
                        shapeOption.setImageResId(ShapeAssets.shapeImages1[j]);
                        shapeOptions.add(shapeOption);
                    }


                    // Hiding categoryGrid and showing itemGrid with backButton moves the tab to
                    // its item level; backButton's handler reverses this.
                    categoryGrid.setVisibility(View.GONE);
                    ShapeOptionAdapter shapeAdapter = new ShapeOptionAdapter(getApplicationContext(), shapeOptions);
                    itemGrid.setAdapter(shapeAdapter);

                    itemGrid.setVisibility(View.VISIBLE);
                    backButton.setVisibility(View.VISIBLE);

                } else if (position == 3) {

                    // Same as category 2 with the second array pair and id 1; after the last pass
                    // the grid shows the full list.
                    for (int j = 0; j < ShapeAssets.shapeThumbs2.length; j++) {
                        shapeOption = new ShapeOption();
                        shapeOption.setId("1");
                        shapeOption.setAvailable(true);
                        shapeOption.setThumbResId(ShapeAssets.shapeThumbs2[j]);
                        shapeOption.setImageResId(ShapeAssets.shapeImages2[j]);
                        shapeOptions.add(shapeOption);


                        categoryGrid.setVisibility(View.GONE);
                        ShapeOptionAdapter shapeAdapter = new ShapeOptionAdapter(getApplicationContext(), shapeOptions);
                        itemGrid.setAdapter(shapeAdapter);


                        itemGrid.setVisibility(View.VISIBLE);
                        backButton.setVisibility(View.VISIBLE);

                    }
                }

            }
        });

        itemGrid.setOnItemClickListener(new com.jess.ui.b.c() {
            @Override
            public void a(com.jess.ui.b<?> parent, View view, int position, long id) {
                // Item clicks read shapeOptions by position, which lines up with the grid because
                // the adapter was built from the same list.
                if (shapeOptions.get(position).isAvailable()) {
                    // Clearing the drawable first drops any gallery photo; a color set earlier
                    // stays set as blurImage's background.
                    blurImage.setImageDrawable(null);
                    blurImage.setImageResource(shapeOptions.get(position).getImageResId());

                }
            }
        });

    }

    /**
     * Mask tab counterpart of showShapes, driving overlayImage: category 0 resets the overlay to
     * R.drawable.none, categories 1 and 2 list their overlays in itemGrid, and item clicks put the
     * full image on overlayImage.
     */
    private void showMasks() {

        maskItems.clear();
        maskOptions.clear();


        for (int i = 0; i < ShapeAssets.maskCategories.length; i++) {
            maskItem = new ShapeItem();
            maskItem.setImageResId(ShapeAssets.maskCategories[i]);
            maskItem.setAvailable(true);
            maskItem.setId(i + "");
            maskItems.add(maskItem);
        }
        ShapeItemAdapter itemAdapter = new ShapeItemAdapter(getApplicationContext(), maskItems);
        categoryGrid.setAdapter(itemAdapter);

        categoryGrid.setOnItemClickListener(new com.jess.ui.b.c() {
            @Override
            public void a(com.jess.ui.b<?> parent, View view, int position, long id) {
                idText = (TextView) view.findViewById(R.id.IDText);


                maskOptions.clear();

                if (position == 0) {


                    overlayImage.setImageResource(R.drawable.none);

                } else if (position == 1) {


                    // Thumb and image arrays share index j, so maskImages1 needs at least
                    // maskThumbs1's length; the same holds for the second pair below.
                    for (int j = 0; j < ShapeAssets.maskThumbs1.length; j++) {
                        maskOption = new ShapeOption();
                        maskOption.setId("0");
                        maskOption.setAvailable(true);
                        maskOption.setThumbResId(ShapeAssets.maskThumbs1[j]);
                        maskOption.setImageResId(ShapeAssets.maskImages1[j]);
                        maskOptions.add(maskOption);


                        categoryGrid.setVisibility(View.GONE);
                        ShapeOptionAdapter shapeAdapter = new ShapeOptionAdapter(getApplicationContext(), maskOptions);
                        itemGrid.setAdapter(shapeAdapter);


                        itemGrid.setVisibility(View.VISIBLE);
                        backButton.setVisibility(View.VISIBLE);


                    }

                } else if (position == 2) {

                    for (int j = 0; j < ShapeAssets.maskThumbs2.length; j++) {
                        maskOption = new ShapeOption();
                        maskOption.setId("1");
                        maskOption.setAvailable(true);
                        maskOption.setThumbResId(ShapeAssets.maskThumbs2[j]);
                        maskOption.setImageResId(ShapeAssets.maskImages2[j]);
                        maskOptions.add(maskOption);


                        categoryGrid.setVisibility(View.GONE);
                        ShapeOptionAdapter shapeAdapter = new ShapeOptionAdapter(getApplicationContext(), maskOptions);
                        itemGrid.setAdapter(shapeAdapter);


                        itemGrid.setVisibility(View.VISIBLE);
                        backButton.setVisibility(View.VISIBLE);

                    }
                }


            }
        });

        // Replaces the previous tab's item listener, since itemGrid is shared; only the last show
        // method's listener is active.
        itemGrid.setOnItemClickListener(new com.jess.ui.b.c() {
            @Override
            public void a(com.jess.ui.b<?> parent, View view, int position, long id) {
                if (maskOptions.get(position).isAvailable()) {
                    overlayImage.setImageResource(maskOptions.get(position).getImageResId());

                }
            }
        });
    }

    /**
     * Texture tab counterpart: categories 0 and 1 list textures in itemGrid, and each item click
     * adds a new StickerView carrying that texture to stickerLayout. Unlike the other tabs, item
     * clicks add a layer every time rather than replacing one, so repeated clicks stack stickers.
     */
    private void showTextures() {

        textureItems.clear();
        textureOptions.clear();


        for (int i = 0; i < ShapeAssets.textureCategories.length; i++) {
            textureItem = new ShapeItem();
            textureItem.setImageResId(ShapeAssets.textureCategories[i]);
            textureItem.setAvailable(true);
            textureItem.setId(i + "");
            textureItems.add(textureItem);
        }
        ShapeItemAdapter itemAdapter = new ShapeItemAdapter(getApplicationContext(), textureItems);
        categoryGrid.setAdapter(itemAdapter);

        categoryGrid.setOnItemClickListener(new com.jess.ui.b.c() {
            @Override
            public void a(com.jess.ui.b<?> parent, View view, int position, long id) {
                idText = (TextView) view.findViewById(R.id.IDText);


                textureOptions.clear();

                if (position == 0) {


                    // Index j is shared by textureThumbs1 and textureImages1, so the image array
                    // needs at least the thumbs' length; the same holds for the second pair.
                    for (int j = 0; j < ShapeAssets.textureThumbs1.length; j++) {
                        textureOption = new ShapeOption();
                        textureOption.setId("0");
                        textureOption.setAvailable(true);
                        textureOption.setThumbResId(ShapeAssets.textureThumbs1[j]);
                        textureOption.setImageResId(ShapeAssets.textureImages1[j]);
                        textureOptions.add(textureOption);


                        categoryGrid.setVisibility(View.GONE);
                        ShapeOptionAdapter shapeAdapter = new ShapeOptionAdapter(getApplicationContext(), textureOptions);
                        itemGrid.setAdapter(shapeAdapter);


                        itemGrid.setVisibility(View.VISIBLE);
                        backButton.setVisibility(View.VISIBLE);

                        Log.e("1", "1");

                    }

                } else if (position == 1) {

                    for (int j = 0; j < ShapeAssets.textureThumbs2.length; j++) {
                        textureOption = new ShapeOption();
                        textureOption.setId("1");
                        textureOption.setAvailable(true);
                        textureOption.setThumbResId(ShapeAssets.textureThumbs2[j]);
                        textureOption.setImageResId(ShapeAssets.textureImages2[j]);
                        textureOptions.add(textureOption);


                        categoryGrid.setVisibility(View.GONE);
                        ShapeOptionAdapter shapeAdapter = new ShapeOptionAdapter(getApplicationContext(), textureOptions);
                        itemGrid.setAdapter(shapeAdapter);


                        itemGrid.setVisibility(View.VISIBLE);
                        backButton.setVisibility(View.VISIBLE);

                        Log.e("2", "2");
                    }
                }
            }
        });

        itemGrid.setOnItemClickListener(new com.jess.ui.b.c() {
            @Override
            public void a(com.jess.ui.b<?> parent, View view, int position, long id) {

                // Existing stickers lose focus first, so no earlier sticker stays focusable when
                // the new one appears.
                clearStickerFocus();
                StickerView stickerView = new StickerView(getApplicationContext());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.StickerLayout);
                params.addRule(RelativeLayout.ALIGN_TOP, R.id.StickerLayout);


                // Each sticker spans the whole sticker layer, and its image is decoded at full
                // resource size from the texture at the clicked position.
                stickerLayout.addView(stickerView, params);
                stickerView.setWaterMark(BitmapFactory.decodeResource(getResources(), textureOptions.get(position).getImageResId()));
                // Adding it to stickers lets dispatchTouchEvent find it and clearStickerFocus
                // reach it; the delete listener takes it out again when the sticker reports its
                // own deletion.
                stickers.add(stickerView);
                stickerView.setOnStickerDeleteListener(new StickerView.StickerDeleteListener() {
                    @Override
                    public void onStickerDelete(StickerView view) {
                        if (stickers.contains(view)) {
                            stickers.remove(view);
                        }
                    }
                });

            }
        });

    }

    /**
     * Marks every tracked sticker unfocusable; callers run it before focusing one sticker,
     * capturing the layout or changing tabs.
     */
    private void clearStickerFocus() {
        for (StickerView view : stickers) {
            view.setFocusable(false);
        }
    }

    /**
     * Required by the color picker listener; this callback has no effect here.
     */
    @Override
    public void a(int dialogId) {

    }

    /**
     * Draws a laid-out view into a new ARGB_8888 bitmap of its current size. The view must already
     * be measured, since a zero width or height makes createBitmap throw. At 4 bytes per pixel, a
     * 1080 by 1440 layout takes 1080 × 1440 × 4 = 6,220,800 bytes.
     */
    public Bitmap captureView(View view) {

        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);

        return bitmap;
    }

    /**
     * Removing the drawable lets the background color show, and backgroundColor and colorChanged
     * record the choice.
     */
    @Override
    public void a(int dialogId, int color) {
        blurImage.setImageDrawable(null);
        blurImage.setBackgroundColor(color);
        backgroundColor = color;
        colorChanged = true;


    }

    /**
     * Shows the photo's long-press menu, where the item index picks the action: 0 Edit, 1 Change,
     * 2 Set as blur background, 3 Rotate. Only the first three check position, which the
     * long-press handler in onCreate passes as 0.
     */
    public void showImageOptions(final int position) {

        List<String> options = new ArrayList<>();
        options.add("Edit");
        options.add("Change");
        options.add("Set as blur background");
        options.add("Rotate");

        // The dialog builder takes CharSequence items, so the list becomes an array in option
        // order, and the switch's item indexes depend on that order.
        CharSequence[] items = options.toArray(new String[options.size()]);

        android.support.v7.a.c.a dialogBuilder = new android.support.v7.a.c.a(this);
        dialogBuilder.a("Choose Option");


        dialogBuilder.a(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {


                switch (item) {
                    case 0:
                        if (position == 0) {
                            // Edit sends the current photo path to FilterActivity under request
                            // 11; onActivityResult then loads the returned ImageUri into
                            // mainImage.
                            Intent intent = new Intent(getApplicationContext(), FilterActivity.class);
                            intent.putExtra("image", photoPath);
                            startActivityForResult(intent, 11);
                        }

                        break;

                    case 1:
                        if (position == 0) {
                            // Change builds a fresh picker core the same way the shape tab does,
                            // but its result goes to changeCallback and replaces the main photo.
                            galleryCore = new cn.finalteam.galleryfinal.a_2.a(getApplicationContext(), imageLoader, galleryTheme).a(galleryConfig)

                                    .a(new PickerOptions(false, true))

                                    .a();


                            cn.finalteam.galleryfinal.c_2.a(galleryCore);
                            // Change reuses galleryConfig; the result goes to changeCallback with
                            // code changeRequest.
                            cn.finalteam.galleryfinal.c_2.a(changeRequest, galleryConfig, changeCallback);
                        }

                        break;

                    case 2:
                        if (position == 0) {
                            // Blur background reuses the current photo: it clears blurImage and
                            // reloads photoPath through the same chain onCreate uses for the first
                            // background.
                            blurImage.setImageDrawable(null);

                            t.a(getApplicationContext())
                                    .a(new File(photoPath))
                                    .a(new jp.a.a.a.a_2(getApplicationContext(), 5, 5))
                                    .a(p.NO_CACHE)
                                    .a(blurImage);

                        }

                        break;
                    case 3:
                        // Rotation steps by 90 degrees and wraps through the modulo, so 270
                        // becomes (270 + 90) % 360 = 0.
                        mainImage.setOrientation((mainImage.getOrientation() + 90) % 360);
                        break;
                }
            }
        });

        android.support.v7.a.c alertDialog = dialogBuilder.b();
        alertDialog.show();

    }

    /**
     * Receives the Change pick: the first returned photo becomes photoPath and is shown in
     * mainImage, which is also set visible.
     */
    private cn.finalteam.galleryfinal.c_2.a changeCallback = new cn.finalteam.galleryfinal.c_2.a() {

        @Override
        public void a(int requestCode, List<b> resultList) {
            galleryPhotos.clear();
            galleryPhotos.addAll(resultList);
            galleryPhotos.get(0).a();
            // Only results carrying changeRequest, 1000, are applied; others still refill
            // galleryPhotos.
            if (requestCode == changeRequest) {
                if (resultList != null) {
                    photoPath = galleryPhotos.get(0).a();
                    mainImage.setVisibility(View.VISIBLE);
                    mainImage.a();
                    mainImage.setImage(com.davemorrissey.labs.subscaleview.a_2.b(photoPath));

                }
            }
        }

        @Override
        public void a(int requestCode, String errorMsg) {
            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Picks the sticker under a finger-down before normal dispatch. The y coordinate is shifted on
     * the assumption that stickerLayout is centered vertically on the screen: with screenHeight
     * 1920 and a layout 1080 high the offset is 960 − 540 = 420, so a touch at y = 1000 tests y =
     * 580. The x coordinate is used unchanged, which matches only when the layer starts at the
     * screen's left edge.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            int eventX = (int) ev.getX();
            int eventY = (int) ev.getY() - (screenHeight / 2 - stickerLayout.getHeight() / 2);
            // Every hit sticker is focused in turn and brought to the front, so when stickers
            // overlap the last one in list order ends up focused; bringToFront reorders the
            // layout's children but not the stickers list.
            for (StickerView view : stickers) {
                if (view.getContentRect().contains(eventX, eventY)) {
                    clearStickerFocus();
                    view.setFocusable(true);
                    view.bringToFront();

                }
            }
        }
        // The event is passed on in every case, so the focused sticker and other views still
        // receive it.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Starts the text screen for request 1 with a fade transition; the returned Bitmap extra
     * becomes a sticker in onActivityResult.
     */
    public void openTextEditor() {
        Intent intent = new Intent(getApplicationContext(), TextFormatActivity.class);
        startActivityForResult(intent, 1);
        overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
    }

    /**
     * Called from the ad listener in onCreate, so this interstitial appears as soon as it has
     * loaded rather than at save time.
     */
    public void showSaveInterstitial() {
        if (saveInterstitialAd.isLoaded()) {
            saveInterstitialAd.show();
        }
    }

    /**
     * Handles only RESULT_OK results. Request 1 decodes the Bitmap byte array extra into a new
     * sticker and closes all tabs, request 10 loads the ImageUri extra into blurImage, and request
     * 11 loads FilterActivity's ImageUri into mainImage.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == RESULT_OK) {

            if (requestCode == 1) {

                if (resultCode == RESULT_OK) {

                    clearStickerFocus();

                    // An array that cannot be decoded yields a null bitmap, in which case no
                    // sticker is added but the tab reset below still runs.
                    byte[] byteArray = data.getByteArrayExtra("Bitmap");

                    Bitmap bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);

                    if (bitmap != null) {
                        // Built the same way as a texture sticker, with the decoded bitmap as its
                        // image and the same delete listener keeping stickers in step.
                        StickerView stickerView = new StickerView(getApplicationContext());
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.MATCH_PARENT);
                        params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.StickerLayout);
                        params.addRule(RelativeLayout.ALIGN_TOP, R.id.StickerLayout);

                        stickerLayout.addView(stickerView, params);


                        stickerView.setWaterMark(bitmap);
                        stickers.add(stickerView);
                        stickerView.setOnStickerDeleteListener(new StickerView.StickerDeleteListener() {
                            @Override
                            public void onStickerDelete(StickerView view) {
                                if (stickers.contains(view)) {
                                    stickers.remove(view);
                                }
                            }
                        });

                    }
                    // Every tab is then closed and the catalog lists emptied, the same reset
                    // onResume applies next.
                    cardUnselect1.setVisibility(View.VISIBLE);
                    cardUnselect2.setVisibility(View.VISIBLE);
                    cardUnselect3.setVisibility(View.VISIBLE);
                    cardUnselect4.setVisibility(View.VISIBLE);
                    shapeOptions.clear();
                    shapeItems.clear();
                    maskOptions.clear();
                    maskItems.clear();
                    textureOptions.clear();
                    textureItems.clear();
                    itemGrid.setVisibility(View.GONE);
                    backButton.setVisibility(View.GONE);
                    categoryGrid.setVisibility(View.GONE);


                }


            } else if (requestCode == 10) {

                if (resultCode == RESULT_OK) {
                    // The URI string is parsed and set directly on blurImage after its drawable is
                    // cleared.
                    String imageUri = data.getStringExtra("ImageUri");
                    Uri uri = Uri.parse(imageUri);
                    blurImage.setImageDrawable(null);
                    blurImage.setImageURI(uri);
                }


            } else if (requestCode == 11) {

                if (resultCode == RESULT_OK) {
                    String imageUri = data.getStringExtra("ImageUri");
                    Uri uri = Uri.parse(imageUri);
                    // The edited image replaces the photo in mainImage, while photoPath keeps the
                    // earlier path, so a later Edit or blur starts from that file.
                    mainImage.setVisibility(View.VISIBLE);
                    mainImage.setImage(com.davemorrissey.labs.subscaleview.a_2.a(uri));
                }

            }
        }
    }

    /**
     * While saved is false, back asks whether to save or exit. Save repeats saveImage's capture
     * and write but keeps the activity open, turning the same dialog into an Image Saved prompt
     * that offers Share or Not now; Exit finishes without saving. Each path that finishes also
     * calls showInterstitial. When saved is true the method does nothing and super.onBackPressed
     * is not called.
     */
    @Override
    public void onBackPressed() {
        if (!saved) {
            cn.pedant.SweetAlert.d dialog = new cn.pedant.SweetAlert.d(this, 3)
                    .a("Are you sure?")
                    .b("Won't be able to recover this file!")
                    .d("Save")
                    .b(new cn.pedant.SweetAlert.d.a() {
                        @Override
                        public void a(final cn.pedant.SweetAlert.d sDialog) {
                            clearStickerFocus();

                            Bitmap resultBitmap = captureView(fullImageLayout);

                            Date now = new Date();
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
                            String imageName = sdf.format(now) + ".jpeg";

                            final String fullPath = Environment.getExternalStorageDirectory() + "/PhotoShapeEditor/" + imageName;
                            new File(fullPath).getParentFile().mkdirs();

                            // A FileNotFoundException ends the Save handler early, leaving the
                            // dialog open with nothing written.
                            FileOutputStream out = null;
                            try {
                                out = new FileOutputStream(fullPath);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                return;
                            }

                            resultBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                            try {
                                out.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            final File savedImage = new File(fullPath);

                            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            Uri contentUri = Uri.fromFile(savedImage);
                            mediaScanIntent.setData(contentUri);

                            sendBroadcast(mediaScanIntent);

                            Toast.makeText(getApplicationContext(), "Image Saved in " + savedImage.getAbsolutePath(), Toast.LENGTH_LONG).show();


                            // The same dialog object is reused rather than dismissed: its texts
                            // and buttons are changed in place.
                            cn.pedant.SweetAlert.d save = sDialog.a("Image Saved")
                                    .b("Share Image?")
                                    .d("Share")
                                    .b(new cn.pedant.SweetAlert.d.a() {
                                        @Override
                                        public void a(cn.pedant.SweetAlert.d sweetAlertDialog) {
                                            sDialog.cancel();
                                            // Share passes only ImagePath to ShareActivitySingle
                                            // and finishes the editor; saved is not set on this
                                            // path.
                                            Intent intent = new Intent(getApplicationContext(), ShareActivitySingle.class);
                                            intent.putExtra("ImagePath", fullPath);
                                            startActivity(intent);
                                            finish();
                                            showInterstitial();

                                        }
                                    })

                                    .c("Not now")
                                    .a(new cn.pedant.SweetAlert.d.a() {
                                        @Override
                                        public void a(cn.pedant.SweetAlert.d sweetAlertDialog) {
                                            finish();
                                            showInterstitial();
                                        }
                                    });
                            save.a(2);
                        }
                    })

                    .c("Exit")
                    .a(new cn.pedant.SweetAlert.d.a() {
                        @Override
                        public void a(cn.pedant.SweetAlert.d sweetAlertDialog) {
                            finish();
                            showInterstitial();
                        }
                    });

            dialog.show();

        }
    }

    /**
     * Builds the screen: window flags, toolbar, screen height, views and listeners, then loads the
     * photo into mainImage and the same file into blurImage, starts the ads, closes all tabs and
     * prepares the picker settings and animations. Window features must be requested before
     * content is added, which is why requestWindowFeature and the fullscreen flags come first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_shape_frame);

        toolbar = (Toolbar) findViewById(R.id.tool_bar);

        a(toolbar);

        f().a("تعديل الصور");
        f().a(true);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Only the height is kept; dispatchTouchEvent needs it to offset touches into the sticker
        // layer.
        screenHeight = displayMetrics.heightPixels;


        // The listeners use the view fields, so bindViews has to run before setupClickListeners.
        bindViews();
        setupClickListeners();

        // A Path is expected on every launch, since the image loads below open it as a file.
        photoPath = getIntent().getStringExtra("Path");
        Log.e("PATH1", photoPath);

        // The Mask, Forground and Background extras are each optional; when present their drawable
        // ids are applied to maskLayout, foregroundImage and backgroundImage.
        if (getIntent().hasExtra("Mask")) {
            maskResId = getIntent().getIntExtra("Mask", 0);
            maskLayout.setMask(getResources().getDrawable(maskResId));
        }

        if (getIntent().hasExtra("Forground")) {
            foregroundResId = getIntent().getIntExtra("Forground", 0);
            foregroundImage.setImageDrawable(getResources().getDrawable(foregroundResId));
        }

        if (getIntent().hasExtra("Background")) {
            backgroundResId = getIntent().getIntExtra("Background", 0);
            backgroundImage.setImageDrawable(getResources().getDrawable(backgroundResId));
        }


        backgroundBlurLayer = (ImageView) findViewById(R.id.BackgroundBlurLayer);
        backgroundBlurLayer.setImageResource(ShapeAssets.placeholderImage);
        // A tap that reaches the background layer clears sticker focus.
        backgroundBlurLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearStickerFocus();
            }
        });

        // Assigned here rather than at declaration; it must be set before the Change option can
        // open a picker.
        changeRequest = 1000;

        // The photo is shown in the zoomable view and also fed to blurImage as the first
        // background.
        mainImage.setImage(com.davemorrissey.labs.subscaleview.a_2.a(Uri.fromFile(new File(photoPath))));
        t.a(getApplicationContext())
                .a(new File(photoPath))
                .a(new jp.a.a.a.a_2(getApplicationContext(), 5, 5))
                .a(p.NO_CACHE)
                .a(blurImage);


        //ads
        adView = (AdView) findViewById(R.id.adView);
        // Both interstitials share one ad unit string and one request object; only
        // saveInterstitialAd gets a listener, which shows it on load.
        AdRequest adReq = new AdRequest.Builder().build();
        adView.loadAd(adReq);

        AdRequest interstialReq = new AdRequest.Builder().build();
        saveInterstitialAd = new InterstitialAd(this);
        saveInterstitialAd.setAdUnitId(getString(R.string.ad_interstial));
        saveInterstitialAd.loadAd(interstialReq);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ad_interstial));
        interstitialAd.loadAd(interstialReq);

        saveInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showSaveInterstitial();
            }

        });

        // All tabs start closed; onResume repeats this reset right after onCreate.
        cardSelect1.setVisibility(View.GONE);
        cardSelect2.setVisibility(View.GONE);
        cardSelect3.setVisibility(View.GONE);
        cardSelect4.setVisibility(View.GONE);

        // galleryPhotos must exist before either gallery callback can run, since both clear and
        // refill it.
        galleryPhotos = new ArrayList<>();
        galleryPhotos.clear();
        // The picker theme and config are built once here and reused for every pick opened by the
        // shape tab and the Change option.
        galleryTheme = new i.a().a(getApplicationContext().getResources().getDrawable(ShapeAssets.placeholderImage))
                .b(getApplicationContext().getResources().getDrawable(ShapeAssets.placeholderImage))
                .a(R.color.transpent)
                .d(R.color.transpent)
                .b(R.color.transpent)
                .a(R.color.white)
                .g(R.color.transpent)
                .c(Color.BLACK)
                .a();
        imageLoader = new PickerConfig();
        pickerOptions = new PickerOptions(false, true);
        galleryConfig = new cn.finalteam.galleryfinal.b_2.a()
                .d(true)
                .a(true)
                .b(true)
                .c(true)
                .h(true)
                .f(false)
                .e(false)
                .g(false)
                .a();

        stickerAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        unselectAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        backgroundAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        overlayAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);


        // Long-pressing the photo opens the options menu with position 0, the only value that
        // enables Edit, Change and blur.
        final GestureDetector gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {

                showImageOptions(0);
            }
        });
        mainImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning the detector's result passes most events on to the image view's own
                // handling, since SimpleOnGestureListener's defaults return false.
                return gestureDetector.onTouchEvent(event);
            }
        });


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.save, menu);
        return true;
    }

    /**
     * Save runs saveImage, and the toolbar's home arrow finishes at once without the back-press
     * save prompt. Handled items return false; others go to super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.save:
                saveImage();
                break;
            case android.R.id.home:
                finish();
                break;

            default:
                return super.onOptionsItemSelected(item);

        }
        return false;
    }

    /**
     * Closes every tab, empties the catalog lists and hides both grids before pausing, so the
     * editor comes back with no tab open.
     */
    @Override
    protected void onPause() {
        cardUnselect1.setVisibility(View.VISIBLE);
        cardUnselect2.setVisibility(View.VISIBLE);
        cardUnselect3.setVisibility(View.VISIBLE);
        cardUnselect4.setVisibility(View.VISIBLE);
        cardSelect1.setVisibility(View.GONE);
        cardSelect2.setVisibility(View.GONE);
        cardSelect3.setVisibility(View.GONE);
        cardSelect4.setVisibility(View.GONE);
        shapeOptions.clear();
        shapeItems.clear();
        maskOptions.clear();
        maskItems.clear();
        textureOptions.clear();
        textureItems.clear();
        itemGrid.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);
        categoryGrid.setVisibility(View.GONE);
        super.onPause();
    }

    /**
     * Repeats onPause's reset before resuming; because activity results arrive before onResume,
     * this also closes any tab left open after result handling.
     */
    @Override
    protected void onResume() {
        cardUnselect1.setVisibility(View.VISIBLE);
        cardUnselect2.setVisibility(View.VISIBLE);
        cardUnselect3.setVisibility(View.VISIBLE);
        cardUnselect4.setVisibility(View.VISIBLE);
        cardSelect1.setVisibility(View.GONE);
        cardSelect2.setVisibility(View.GONE);
        cardSelect3.setVisibility(View.GONE);
        cardSelect4.setVisibility(View.GONE);
        shapeOptions.clear();
        shapeItems.clear();
        maskOptions.clear();
        maskItems.clear();
        textureOptions.clear();
        textureItems.clear();
        itemGrid.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);

        categoryGrid.setVisibility(View.GONE);
        super.onResume();
    }


}
