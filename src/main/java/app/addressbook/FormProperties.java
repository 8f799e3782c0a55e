/*
 * Declares the typed keys under which a BaseAddressFormViewModel's values are stored, and hands
 * the full key list to BaseItem along with the disposable and cancellable flags. Each key pairs a
 * property name with two accessor-style names and the runtime class of its value.
 */
package app.addressbook;

import app.binding.BaseItem;
import app.fields.FormField;
import app.model4.ErrorType;
import app.row.RowModel;
import app.scope.ParameterizedKey;
import item.ItemModel;
import textview.TextModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class FormProperties extends BaseItem<BaseAddressFormViewModel> {

    /**
     * Argument order is property name, accessor name, mutator name, value class; every key below
     * follows the same order.
     */
    public static final ParameterizedKey<TextModel> formTitle =
            new ParameterizedKey<TextModel>("formTitle", "getFormTitle", "setFormTitle", TextModel.class);

    /**
     * List.class is the only class object available for a generic list, so the FormField element
     * type is not carried at runtime.
     */
    public static final ParameterizedKey<List<FormField>> formFields =
            new ParameterizedKey<List<FormField>>("formFields", "getFormFields", "setFormFields", List.class);

    public static final ParameterizedKey<RowModel> createButton =
            new ParameterizedKey<RowModel>("createButton", "getCreateButton", "setCreateButton", RowModel.class);

    public static final ParameterizedKey<RowModel> editButton =
            new ParameterizedKey<RowModel>("editButton", "getEditButton", "setEditButton", RowModel.class);

    public static final ParameterizedKey<ItemModel> loadingIndicator =
            new ParameterizedKey<ItemModel>("loadingIndicator", "getLoadingIndicator", "setLoadingIndicator", ItemModel.class);

    /**
     * Unlike the get-prefixed keys, isHidden, isUpdate, title and messageViewData pass an accessor
     * name without a get prefix.
     */
    public static final ParameterizedKey<Boolean> isHidden =
            new ParameterizedKey<Boolean>("isHidden", "isHidden", "setIsHidden", Boolean.class);

    public static final ParameterizedKey<Boolean> isUpdate =
            new ParameterizedKey<Boolean>("isUpdate", "isUpdate", "setIsUpdate", Boolean.class);

    public static final ParameterizedKey<Integer> addressId =
            new ParameterizedKey<Integer>("addressId", "getAddressId", "setAddressId", Integer.class);

    public static final ParameterizedKey<String> title =
            new ParameterizedKey<String>("title", "title", "setTitle", String.class);

    public static final ParameterizedKey<ErrorType> messageViewData =
            new ParameterizedKey<ErrorType>("messageViewData", "messageViewData", "setMessageViewData", ErrorType.class);

    /**
     * Lists every key in declaration order and cannot be modified; a key declared above but left
     * out of this list would not reach the BaseItem constructor.
     */
    public static final List<? extends ParameterizedKey> allProperties =
            Collections.unmodifiableList(Arrays.asList(
                    formTitle,
                    formFields,
                    createButton,
                    editButton,
                    loadingIndicator,
                    isHidden,
                    isUpdate,
                    addressId,
                    title,
                    messageViewData
            ));

    public FormProperties(BaseAddressFormViewModel value, boolean disposable, boolean cancellable) {
        super(value, disposable, cancellable, allProperties);
    }

}
