/*
 * Calls a screen can receive: loading indicators, adding, showing and removing product items,
 * dialogs, counters, header and footer, messages, errors and toasts. It also covers moving to
 * pages, details, ids and links, and closing, refreshing or retrying the screen. Items arrive as
 * ProductViewData; targets come as strings, StoreInfo or ProductScreen.
 */
package app.session2;

import app.model.MagentoProductBase;
import app.model.StoreInfo;
import app.model4.ProductScreen;
import app.model4.ProductViewData;
import app.review.SubmitReviewData;

public interface ScreenCallbacks {
    void showLoading();
    void showItem(ProductViewData viewData);
    void hideLoading();
    void removeItem(ProductViewData viewData);
    void showDialog(String id, String data);
    void setCounter(String id, Integer count);
    void reset();
    void addItem(ProductViewData viewData);
    void showError(String message);
    void showMessage(String message);
    void showPage(StoreInfo pageId);
    void setHeader(MagentoProductBase header);
    void dismiss();
    void openDetail(ProductScreen screenId);
    void navigateTo(String id);
    void setFooter(MagentoProductBase footer);
    void openUrl(String url);
    void showTitle(String title);
    void clearSelection();
    void finishScreen();
    void bindState(SubmitReviewData data);
    void refresh();
    void retry();
    void showToast(String message);
}
