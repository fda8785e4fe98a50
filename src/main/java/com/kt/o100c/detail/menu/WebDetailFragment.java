/*
 * Hosts a web page in a detail screen and drives its top bar and image uploads from requests the
 * page sends. setupMenu matches the URL against WebPage to set the title, bar visibility and
 * right-hand button; handleMessage then handles page messages by retitling, changing the button,
 * reloading, closing layers, dialing or starting uploads. onActivityResult takes results from
 * login, gallery, camera, crop and other activities. It stages images as temporary files under
 * external storage, keeps their Uris in imageUris and reports the count to the page through
 * setImgCnt. uploadImages hands the list to FileUploader, and onUploadResult deletes the staged
 * file recorded in the app initializer and, on success, signals a menu update.
 */
package com.kt.o100c.detail.menu;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.kt.o100c.R;
import com.kt.app.common.APPlication;
import com.kt.app.common.PermissionHelper;
import com.kt.o100c.constants.UrlHelper;
import com.kt.o100c.constants.WebPage;
import com.kt.o100c.menu.ButtonTheme;
import com.kt.o100c.menu.GnbAlignment;
import com.kt.o100c.menu.GnbMenuBuilder;
import com.kt.o100c.menu.GnbMenuView;
import com.kt.o100c.menu.MenuButtonFactory;
import com.kt.o100c.util.AppUtils;
import com.kt.o100c.util.BitmapUtils;
import com.kt.o100c.util.FileUtils;
import com.kt.o100c.util.KeyboardUtil;
import com.kt.o100c.util.handler.TaskPoster;
import com.kt.o100c.util.log.AppLog;
import com.kt.o100c.web.common.FileUploader;
import com.kt.o100c.web.common.WebUtil;
import com.kt.o100c.web.common.UploadResultListener;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Map;

/**
 * Uses fields and message codes inherited from the common detail fragment (linkUrl, webView,
 * gnbMenuView, progressBar, postMode, reqGet). It serves as the Handler.Callback for page messages
 * and is passed to FileUploader as its UploadResultListener.
 */
public class WebDetailFragment extends com.kt.o100c.detail.common.WebDetailFragment implements Handler.Callback, UploadResultListener
{
    final String tag = getClass().getSimpleName();

    /**
     * title, titleHidden and editButtonType are set together by findTitle from the matched
     * WebPage; MSG_SET_TITLE can later replace title alone.
     */
    private String title;
    /**
     * rightButton holds the single text button on the right (edit, complete, save or help). While
     * it is non-null, handleMessage relabels or hides it rather than adding another.
     */
    private View rightButton;
    private View homeButton;
    private boolean titleHidden;
    private int editButtonType;

    /**
     * Uris of images staged for upload. The result branches clear or replace it for each pick, and
     * uploadImages passes it to FileUploader. It stays null until the first image result.
     */
    ArrayList<Uri> imageUris = null;

    /**
     * Each listener is created once per fragment and keeps a reference back to it for web view and
     * navigation calls.
     */
    private View.OnClickListener backListener = new BackClickListener(this);
    private View.OnClickListener editListener = new EditClickListener(this);
    private View.OnClickListener saveListener = new SaveClickListener(this);
    private View.OnClickListener homeListener = new HomeClickListener(this);
    private View.OnClickListener helpListener = new HelpClickListener(this);

    /**
     * Copies only linkUrl and reqGet from params into the arguments bundle. Any other key is
     * dropped, and a missing key is stored as null.
     */
    public static WebDetailFragment newInstance(Map<String, String> params)
    {
        WebDetailFragment fragment = new WebDetailFragment();
        Bundle args = new Bundle();
        args.putString("linkUrl", params.get("linkUrl"));
        args.putString("reqGet", params.get("reqGet"));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupMenu(GnbMenuView menuView)
    {
        // Must run first, because it sets title, titleHidden and editButtonType, which the steps
        // below read.
        findTitle(linkUrl);

        GnbMenuBuilder.of(menuView)
                .addButton(GnbAlignment.LEFT, "back", ButtonTheme.BLACK, backListener);

        // titleHidden comes from the matched page's isSearchable flag. With no match it keeps its
        // default of false, so the bar is shown.
        setMenuVisible(!titleHidden);

        // Uses the type found above. Type 0, left when no page ever matched, adds no button.
        addRightButton(editButtonType);

        if(!titleHidden)
        {
            if(!TextUtils.isEmpty(title))
            {
                menuView.setTitle(title);
            }
            menuView.setTitleColor(ContextCompat.getColor(getContext(), R.color.basic_font_color_5));
            menuView.setCenterInParentTitle(true);
        }
        // When reqGet is false, post mode is on, and MSG_RELOAD_PAGE then reloads through postUrl2
        // instead of loadUrl.
        if(!reqGet){
            postMode = true;
        }
        setContentUrl("popup");
    }

    /**
     * Adds at most one right-side button by type: 1 (edit label) and 3 (complete label) share
     * EditClickListener, so a tap toggles from either; 2 is save, 5 is help and 4 is home. Types
     * 1, 2, 3 and 5 set rightButton; type 4 sets homeButton and leaves rightButton null. Any other
     * type adds nothing.
     */
    private void addRightButton(int editType)
    {
        AppLog.logInfo(tag, "addRightBtn() type = " + editType);
        switch (editType)
        {
            case 1:
                rightButton = MenuButtonFactory.createTextButton(getContext(), null, editListener);
                ((TextView) rightButton.findViewById(R.id.tv_text)).setText(getString(R.string.edit));
                gnbMenuView.addMenuView("edit", rightButton, GnbAlignment.RIGHT);
                break;
            case 3:
                rightButton = MenuButtonFactory.createTextButton(getContext(), null, editListener);
                ((TextView) rightButton.findViewById(R.id.tv_text)).setText(getString(R.string.title_complete));
                gnbMenuView.addMenuView("edit", rightButton, GnbAlignment.RIGHT);
                break;
            case 2:
                rightButton = MenuButtonFactory.createTextButton(getContext(), null, saveListener);
                ((TextView) rightButton.findViewById(R.id.tv_text)).setText(getString(R.string.save));
                gnbMenuView.addMenuView("save", rightButton, GnbAlignment.RIGHT);
                break;
            case 5:
                rightButton = MenuButtonFactory.createTextButton(getContext(), null, helpListener);
                ((TextView) rightButton.findViewById(R.id.tv_text)).setText(getString(R.string.help));
                gnbMenuView.addMenuView("help", rightButton, GnbAlignment.RIGHT);
                break;
            case 4:
                homeButton = MenuButtonFactory.createButtonWithListener(getContext(), "home",
                        ButtonTheme.BLACK, homeListener);
                gnbMenuView.addMenuView("home", homeButton, GnbAlignment.RIGHT);
                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle paramBundle)
    {
        super.onActivityCreated(paramBundle);
        AppLog.logInfo(tag, "onActivityCreated()");
    }

    @Override
    protected void onShow()
    {
        // onShow reports page start to the app tracker and StatService under the tag UrlHelper
        // derives from linkUrl. onHide reports the matching end with a tag derived the same way.
        AppLog.logVerbose(tag, "OnResume() " + linkUrl);
        APPlication.getInstance().sendTracker(UrlHelper.findPageTag(linkUrl));
        StatService.onPageStart(getContext(), UrlHelper.findPageTag(linkUrl));
    }

    @Override
    protected void onHide()
    {
        AppLog.logVerbose(tag, "OnPause() " + linkUrl);
        StatService.onPageEnd(getContext(), UrlHelper.findPageTag(linkUrl));
    }


    /**
     * Dispatches on msg.what. Cases that take an argument read it from msg.obj as a String. The
     * method always returns false.
     */
    @Override
    public boolean handleMessage(Message msg)
    {
        AppLog.logInfo(tag, "handleMessage() " + msg.what + ", title = " + title);
        switch (msg.what)
        {
            case MSG_LINK_SELECTED:
                String selectedUrl = (String) msg.obj;
                // Retitles from the selected link's URL, which also updates editButtonType. A
                // button is added only when none exists yet, so a button created for the first
                // page stays as it is even if the new type differs.
                findTitle(selectedUrl);
                AppLog.logVerbose(tag, "MSG_LINK_SELECTED url = " + selectedUrl);
                if (!TextUtils.isEmpty(title))
                {
                    gnbMenuView.setTitle(title);
                }
                if (rightButton == null)
                {
                    addRightButton(editButtonType);
                }
                break;
            case MSG_SET_TITLE:
                String newTitle = (String) msg.obj;
                AppLog.logVerbose(tag, "MSG_SET_TITLE title = " + newTitle);
                // Only a non-empty title is applied, so an empty request leaves both the bar and
                // the title field unchanged.
                if (!TextUtils.isEmpty(newTitle))
                {
                    gnbMenuView.setTitle(newTitle);
                    title = newTitle;
                }
                break;
            case MSG_START_UPLOAD:
                String type = (String) msg.obj;
                AppLog.logVerbose(tag, "MSG_START_UPLOAD type = " + type);
                if (!TextUtils.isEmpty(type))
                {
                    uploadImages(type);
                }
                break;
            case MSG_MAKE_CALL:
                String tel = (String) msg.obj;
                AppLog.logVerbose(tag, "MSG_MAKE_CALL url = " + tel);
                // The string is used as the dial URI as it stands. ACTION_DIAL only opens the
                // dialer with the number filled in.
                Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(tel));
                getContext().startActivity(callIntent);
                break;
            case MSG_CLOSE_LAYER:
                AppLog.logVerbose(tag, "MSG_CLOSE_LAYER mTitle = " + title);
                webView.loadUrl(WebUtil.buildJsCall("appCloseLayer"));
                break;
            // Restores the title that matches linkUrl after a layer closes, because MSG_LINK_SELECTED may have
            // replaced it with the title of a link opened inside the page.
            case MSG_CLOSE_LAYER_RETITLE:
                AppLog.logVerbose(tag, "MSG_CLOSE_LAYER_RETITLE");
                // Re-running findTitle on linkUrl also resets editButtonType and titleHidden to
                // the page's values, not only the title.
                findTitle(linkUrl);
                if (!TextUtils.isEmpty(title))
                {
                    gnbMenuView.setTitle(title);
                }
                break;
            case MSG_MOVE_BACK:
            case MSG_HISTORY_BACK:
                // Both back codes share this branch. If the detail delegator has pass data that is
                // an HTTP URL, that URL is loaded and handling ends at once, skipping the login
                // check and the keyboard hide below.
                String type2 = (String) msg.obj;

                AppLog.logVerbose(tag, "MSG_HISTORY_BACK type = " + type2 + ", title = " + title);
                String strPassData = "";

                if (getDetailDelegator() != null)
                {
                    strPassData = getDetailDelegator().getPassData();
                }
                // 전달 할 데이터가 있다면 웹뷰태운다.
                if (!TextUtils.isEmpty(strPassData) && AppUtils.isHttpUrl(strPassData))
                {
                    AppLog.logVerbose(tag, "passData = " + strPassData);
                    webView.loadUrl(strPassData);
                    break;
                }
                // 전달 할 데이터가 없다면 알아서 처리한다.
                else
                {
                    // reloadPage is skipped while the fragment is being removed or detached.
                    if(!isRemoving() && !isDetached())
                        webView.loadUrl(WebUtil.buildJsCall("reloadPage"));
                }
                // 로그인을 하고 온 경우?
                if (!TextUtils.isEmpty(type2) && type2.equals("login"))
                {
                    // 로그인 성공했으면 지금 페이지 리로딩.
                    if(APPlication.getInstance().getAppInitializer().isLoggedIn() == true)
                    {
                        if (!TextUtils.isEmpty(linkUrl))
                        {
                            // After a login return with a logged-in user, the reload of linkUrl is
                            // posted through TaskPoster as a ReloadCallback instead of running
                            // inline. It follows the reloadPage call made above.
                            TaskPoster taskPoster = new TaskPoster(getContext());
                            taskPoster.post(new ReloadCallback(this));
                        }
                    }
                    // 로그인 실패했으면 나가주자.
                    else
                    {
                        getActivity().onBackPressed();
                    }
                }
                // Reached in every back case except the pass-data load.
                KeyboardUtil.hideKeyboard(getContext(), webView);
                break;
            case MSG_POPUP_BTN_SET:
                boolean show = true;

                String[] params = WebUtil.splitParams((String) msg.obj);
                String type3 = WebUtil.getQueryValue(params[0], "o100c://appBtnSet?type=");

                AppLog.logVerbose(tag, "MSG_POPUP_BTN_SET type = " + type3);
                try
                {
                    if (params.length > 1)
                    {
                        String showYn = WebUtil.getQueryValue(params[1], "showYn=");

                        if (!TextUtils.isEmpty(type3) && !TextUtils.isEmpty(showYn))
                        {
                            // Only an exact Y shows the button; any other non-empty value hides
                            // it.
                            show = showYn.equals("Y") ? true : false;

                            TextView tvRight = null;
                            if (rightButton != null)
                            {
                                tvRight = (TextView) rightButton.findViewById(R.id.tv_text);
                            }

                            if (show == false)
                            {
                                // Hiding only sets the existing button to GONE; no button is
                                // created.
                                if (rightButton != null)
                                {
                                    AppLog.logInfo(tag, "mRightBtn GONE");
                                    rightButton.setVisibility(View.GONE);
                                }
                            }
                            else if (show == true)
                            {
                                AppLog.logInfo(tag, "mRightBtn VISIBlE");
                                if (!TextUtils.isEmpty(type3))
                                {
                                    // The existing button keeps the listener it was created with,
                                    // and only its label changes. Types other than edit, save and
                                    // fin change nothing.
                                    if (type3.equals("edit"))
                                    {
                                        if (tvRight != null)
                                        {
                                            tvRight.setText(getString(R.string.edit));
                                            rightButton.setVisibility(View.VISIBLE);
                                        }
                                        else
                                            addRightButton(1);
                                    }
                                    else if (type3.equals("save"))
                                    {
                                        if (tvRight != null)
                                        {
                                            tvRight.setText(getString(R.string.save));
                                            rightButton.setVisibility(View.VISIBLE);
                                        }
                                        else
                                            addRightButton(2);
                                    }
                                    else if (type3.equals("fin"))
                                    {
                                        if (tvRight != null)
                                        {
                                            tvRight.setText(getString(R.string.title_complete));
                                            rightButton.setVisibility(View.VISIBLE);
                                        }
                                        else
                                            addRightButton(3);
                                    }
                                }
                            }
                            else
                            {
                                AppLog.logWarn(tag, "mRightBtn is null : current url = " + webView.getUrl());
                            }
                        }
                    }
                }
                catch (Exception e)
                {
                    // Any exception from parsing or updating the button is printed, and the
                    // message is still treated as handled.
                    e.printStackTrace();
                }
                break;
            case MSG_FOCUS:
                AppLog.logVerbose(tag, "MSG_FOCUS");
                break;
            case MSG_RELOAD_PAGE:
                AppLog.logVerbose(tag, "MSG_RELOAD_PAGE");
                if (webView != null)
                {
                    // Post mode, set in setupMenu when reqGet is false, reloads linkUrl through
                    // postUrl2 instead of a plain loadUrl.
                    if(postMode)
                        postUrl2(this.linkUrl);
                    else
                        webView.loadUrl(linkUrl);
                }
                break;
            case MSG_SHOW_PROGRESS:
                String bShow = (String) msg.obj;
                AppLog.logVerbose(tag, "MSG_SHOW_PROGRESS bShow = " + bShow + ", mTitle = " + title);
                // Only Y shows the progress bar; null, empty or any other value hides it.
                if (!TextUtils.isEmpty(bShow) && bShow.equals("Y"))
                    progressBar.setVisibility(View.VISIBLE);
                else
                    progressBar.setVisibility(View.GONE);
                break;
            case MSG_CLOSE_PAGE:
                AppLog.logVerbose(tag, "MSG_CLOSE_PAGE mTitle = " + title);
                if (webView != null)
                {
                    webView.loadUrl(WebUtil.buildJsCall("closePage"));
                }
                break;
        }
        return false;
    }

    /**
     * Takes the first WebPage, in declaration order, whose URL is a substring of url, so when one
     * page URL contains another, the one declared first wins. A match sets title from its title
     * resource, editButtonType from getAccessLevel and titleHidden from isSearchable. With no
     * match or an empty url, all three keep their previous values.
     */
    private void findTitle(String url)
    {
        if (!TextUtils.isEmpty(url))
        {
            WebPage found = null;

            for (WebPage page : WebPage.values())
            {
                if (url.contains(page.getUrl()))
                {
                    found = page;
                    break;
                }
            }
            if (found == null)
            {
                AppLog.logWarn(tag, "findTitle() url not found : " + url);
            }

            if (found != null)
            {
                title = getString(found.getTitleResId());

                editButtonType = found.getAccessLevel();

                titleHidden = found.isSearchable();
            }

            AppLog.logInfo(tag, "findTitle() " + title + ", mEditBtnType = " + editButtonType);
        }
        else
        {
            AppLog.logWarn(tag, "findTitle() url is null");
        }
    }

    /**
     * Creates the file if it does not exist and writes the bitmap into it as JPEG at quality 100.
     * Returns false if any step throws and true otherwise.
     */
    boolean storeImage(Bitmap imageData, File path)
    {
        AppLog.logInfo(tag, "storeImage() " + imageData + ", path = " + path);

        boolean result = true;
        FileOutputStream fos = null;
        try
        {
            path.createNewFile();

            fos = new FileOutputStream(path);

            imageData.compress(Bitmap.CompressFormat.JPEG, 100, fos);

            fos.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            result = false;
        }
        finally
        {
            if (fos != null)
            {
                try
                {
                    fos.close();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    private void uploadImages(String type)
    {
        AppLog.logInfo(tag, "uploadImages()");
        if(imageUris != null && imageUris.size() > 0)
            AppLog.logInfo(tag, "imageUris.size() = " + imageUris.size());

        // imageUris is passed even when null or empty; its size is only logged. The type comes
        // from MSG_START_UPLOAD, and this fragment is passed as the result listener.
        new FileUploader(getContext(), imageUris, webView, type, progressBar, this);
    }

    @Override
    public void onUploadResult(boolean isSuccess)
    {
        // Deletes the last staged image whatever the outcome, but only when its stored path
        // contains tmp, as the tmp1_, tmp2_ and tmp_ names created in onActivityResult do. On
        // success it also broadcasts a menu update restricted by the app permission string and
        // flags the my-page for refresh.
        AppLog.logInfo(tag, "uploadFinished() isSuccess = " + isSuccess);

        // 업로드를 끝냈으면 파일을 삭제하도록
        String lastUri = APPlication.getInstance().getAppInitializer().getUploadImgPath();
        if(!TextUtils.isEmpty(lastUri) && lastUri.contains("tmp"))
        {
            // Stored paths are absolute file paths, so getPath on the parsed Uri yields the same
            // path for the File.
            Uri uri = Uri.parse(lastUri);
            FileUtils.deleteFile(new File(uri.getPath()));
        }

        // 이미지 업로드가 성공이면
        if (isSuccess)
        {
            // 첫 로그인인 경우에 대한 처리를 해주도록 한다. 뷰쪽으로.
            if(getContext() != null)
            {
                Intent firstLoginIntent = new Intent("BROADCAST_MSG_MENU_UPDATE");
                firstLoginIntent.putExtra("BROADCAST_EXTRA_LOGIN_CHANGED", "BROADCAST_EXTRA_LOGIN_CHANGED");
                getContext().sendBroadcast(firstLoginIntent, "com.kt.o100c.mypermission");
            }

            APPlication.getInstance().getAppInitializer().setMyPageRefresh(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on request code, named by the log labels: 1001 login, 1002 gallery image, 1003
        // camera, 1006 crop, 1004 hotel address, 1005 WeChat login and 1 multi-image picker.
        AppLog.logInfo(tag, "onActivityResult() code = " + requestCode + ", data = " + data);

        // 로그인했다가 온경우
        if (requestCode == 1001)
        {
            AppLog.logInfo(tag, "REQ_CODE_LOGIN");
            // A failed login leaves the screen. A successful one reloads linkUrl with loadUrl,
            // even when post mode is on.
            if (APPlication.getInstance().getAppInitializer().isLoggedIn() == false)
            {
                getActivity().onBackPressed();
            }
            else
            {
                if(!TextUtils.isEmpty(linkUrl))
                {
                    webView.loadUrl(linkUrl);
                }
            }
        }
        else if (requestCode == 1002)
        {
            String url = webView.getUrl();
            // The page now in the web view picks the path: the account form page takes the 400 by
            // 400 load handled by BitmapSaveCallback, and any other page takes a copy made by
            // BitmapUtils.resizeToFile with 1280 by 1280.
            boolean isProfile = url.contains(WebPage.myAccountForm.getUrl());
            AppLog.logInfo(tag, "REQ_CODE_SELIMG isProfile = " + isProfile);

            Uri tmpUri = null;

            File imagePath = null;
            File afterCrop = null;

            // The list is emptied before each pick, so a successful pass through this branch
            // reports a count of 1 to the page.
            if(imageUris != null)
                imageUris.clear();
            else
                imageUris = new ArrayList<Uri>();

            if (resultCode == android.app.Activity.RESULT_OK && data != null)
            {
                // Storage permission is required before writing under external storage. Without it
                // the branch stops, and the list stays emptied.
                if(!new PermissionHelper(getContext()).requestPermission(3, true))
                {
                    AppLog.logWarn(tag, "Storage permission is not granted");
                    return;
                }
            }
            else
            {
                AppLog.logInfo(tag, "resultCode != ok : " + resultCode + ", " + data);
                return ;
            }

            try
            {
                tmpUri = data.getData();
                if(tmpUri == null)
                {
                    AppLog.logDebugDetail(tag, "tmpUri is null");
                    return;
                }

                // Temp names add the current time in milliseconds, for example tmp1_ followed by
                // the millis and .jpg. The tmp part is what onUploadResult checks before deleting.
                imagePath = new File(Environment.getExternalStorageDirectory(),
                        "/tmp1_" + String.valueOf(System.currentTimeMillis() + ".jpg"));

                FileUtils.copyUriToFile(getActivity().getContentResolver(), tmpUri, imagePath);

                // 프로파일쪽으로 온경우
                if (isProfile)
                {
                    // The profile path returns here without adding to imageUris or recording an
                    // upload path. BitmapSaveCallback gets this fragment and the copied file.
                    BitmapUtils.loadImage(imagePath, 400, 400, new BitmapSaveCallback(this, imagePath));
                    return;
                }
                else
                {
                    afterCrop = new File(Environment.getExternalStorageDirectory(),
                            "/tmp2_" + String.valueOf(System.currentTimeMillis() + ".jpg"));

                    // The first copy is deleted either way. On failure the resized file is deleted
                    // too, and nothing is staged.
                    boolean success = BitmapUtils.resizeToFile(imagePath, afterCrop, 1280, 1280);
                    if(success == true)
                    {
                        // delete tmp file
                        FileUtils.deleteFile(imagePath);
                    }
                    else
                    {
                        FileUtils.deleteFile(imagePath);
                        FileUtils.deleteFile(afterCrop);
                        return;
                    }
                }

                // Records the staged path so that onUploadResult can delete the file after upload.
                APPlication.getInstance().getAppInitializer().setUploadImgPath(afterCrop.getAbsolutePath());

                imageUris.add(Uri.fromFile(afterCrop));
                String urlCntScript = WebUtil.buildJsCallWithArg("setImgCnt", String.valueOf(imageUris.size()));
                AppLog.logInfo(tag, "urlCntScript = " + urlCntScript);
                webView.loadUrl(urlCntScript);

            }
            catch (Exception e)
            {
                e.printStackTrace();

                // On any exception, both temp file references are passed for deletion, so no
                // half-made file stays staged.
                FileUtils.deleteFile(imagePath);
                FileUtils.deleteFile(afterCrop);
            }

        }
        else if(requestCode == 1003)
        {
            File afterCrop = null;
            String url = webView.getUrl();
            boolean isProfile = url.contains(WebPage.myAccountForm.getUrl());
            isProfile = true;   //camera로 찍어올때 profile은 항상 true
            AppLog.logInfo(tag, "REQ_CODE_TAKEIMG isProfile = " + isProfile);

            try
            {
                // Reads the captured file from the upload path recorded in the app initializer.
                // That file is consumed: it is scaled, deleted and saved again under a new tmp_
                // name.
                String path = APPlication.getInstance().getAppInitializer().getUploadImgPath();
                afterCrop = new File(path);

                if(imageUris != null)
                    imageUris.clear();
                else
                    imageUris = new ArrayList<Uri>();

                if (resultCode == android.app.Activity.RESULT_OK)
                {
                    if(!new PermissionHelper(getContext()).requestPermission(3, true))
                    {
                        AppLog.logWarn(tag, "Storage permission is not granted");
                        FileUtils.deleteFile(afterCrop);
                        return;
                    }
                }
                else
                {
                    AppLog.logInfo(tag, "resultCode != ok : " + resultCode);
                    FileUtils.deleteFile(afterCrop);
                    return;
                }

                // The capture is scaled into memory first, which lets the original file be deleted
                // before the new one is written.
                Bitmap bmpPic = BitmapUtils.scaleBitmap(afterCrop, 1280, 1280);
                FileUtils.deleteFile(afterCrop);

                String tempTxt = "/tmp_" + String.valueOf(System.currentTimeMillis() + ".jpg");
                afterCrop = new File(Environment.getExternalStorageDirectory(), tempTxt);

                storeImage(bmpPic, afterCrop);

                // The new file is recorded as the upload path, and the crop branch later reads the
                // same path.
                APPlication.getInstance().getAppInitializer().setUploadImgPath(afterCrop.getAbsolutePath());

                Uri tmpUri = Uri.fromFile(afterCrop);

                // Starts the crop activity with a requested 400 by 400, 1:1 output written back to
                // the same tmpUri. The result comes back under request code 1006.
                Intent photoPickerIntent = new Intent("com.android.camera.action.CROP");
                //사진 경로를 Uri로 가져옴
                photoPickerIntent.setDataAndType(tmpUri, "image/*");
                //사이즈 설정
                photoPickerIntent.putExtra("outputX", 400);
                photoPickerIntent.putExtra("outputY", 400);
                photoPickerIntent.putExtra("aspectX", 1);
                photoPickerIntent.putExtra("aspectY", 1);
                photoPickerIntent.putExtra("scale", true);
                photoPickerIntent.putExtra("output", tmpUri);
                startActivityForResult(photoPickerIntent, 1006);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                FileUtils.deleteFile(afterCrop);
            }
        }
        else if(requestCode == 1006)
        {
            AppLog.logInfo(tag, "REQ_CODE_CROP");
            String path = APPlication.getInstance().getAppInitializer().getUploadImgPath();
            // The crop result is read from the recorded upload path, not from the returned intent.
            File afterCrop = path != null ? new File(path) : null;

            try
            {
                // A non-empty list means an image is already staged, so the new crop file is
                // deleted and ignored.
                if(imageUris.size() > 0)
                {
                    AppLog.logWarn(tag, "Already has uploading file!");
                    FileUtils.deleteFile(afterCrop);
                    return;
                }

                if(path == null)
                {
                    AppLog.logDebugDetail(tag, "No case. imgPath is null");
                    FileUtils.deleteFile(afterCrop);
                    return;
                }

                // success
                if (resultCode == android.app.Activity.RESULT_OK && data != null)
                {
                    // Success adds this one file to the emptied list, so the page is told a count
                    // of 1.
                    Uri tmpUri = Uri.fromFile(afterCrop);
                    imageUris.add(tmpUri);

                    if (imageUris.size() > 0)
                    {
                        String urlCntScript = WebUtil.buildJsCallWithArg("setImgCnt", String.valueOf(imageUris.size()));
                        AppLog.logInfo(tag, "urlCntScript = " + urlCntScript);
                        webView.loadUrl(urlCntScript);
                    }

                }
                // fail
                else
                {
                    AppLog.logInfo(tag, "resultCode != ok : " + resultCode + ", " + data);
                    FileUtils.deleteFile(afterCrop);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                FileUtils.deleteFile(afterCrop);
            }
        }
        else if(requestCode == 1004)
        {
            AppLog.logInfo(tag, "REQ_CODE_HOTEL_ADDR");

            if (data != null)
            {
                // The returned string is loaded in the web view as a URL only when it is
                // non-empty.
                String url = data.getStringExtra("INTENT_EXTRA_HOTEL_ADDR");
                AppLog.logInfo(tag, "url = " + url);

                if(!TextUtils.isEmpty(url))
                    webView.loadUrl(url);
            }
        }
        else if(requestCode == 1005)
        {
            AppLog.logInfo(tag, "REQ_CODE_WECHAT_LOGIN");

            if (data != null)
            {
                String token = data.getStringExtra("INTENT_WECHAT_TOKEN");

                if(!TextUtils.isEmpty(token))
                {
                    // The token is passed as the argument to the page's scheme.login.setWechatCode
                    // function.
                    String js = WebUtil.buildJsCallWithArg("scheme.login.setWechatCode", token);
                    AppLog.logInfo(tag, "token = " + token + ", script = " + js);

                    if(!TextUtils.isEmpty(token))
                        webView.loadUrl(js);
                }
            }
        }
        else if(requestCode == 1)
        {
            AppLog.logInfo(tag, "REQUEST_CODE_IMAGE_PICKER");

            // fail
            if (resultCode != android.app.Activity.RESULT_OK)
            {
                AppLog.logInfo(tag, "resultCode != ok : " + resultCode);
                return;
            }

            if(requestCode == 1)
                imageUris = data.getParcelableArrayListExtra("image_uri_list");

            if(imageUris.size() > 0)
            {
                String urlCntScript = WebUtil.buildJsCallWithArg("setImgCnt", String.valueOf(imageUris.size()));
                AppLog.logInfo(tag, "urlCntScript = " + urlCntScript);
                webView.loadUrl(urlCntScript);
            }
        }

    }
}
