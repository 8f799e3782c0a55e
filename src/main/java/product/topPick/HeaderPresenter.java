/*
 * Drives the top-picks header. The constructor seeds empty title and store-name texts plus an
 * employee dropdown holding only the all-employees entry. bind stores the GardaNiaContext and
 * starts two fetches for that store. One fills the title and store name from the store data, and
 * the other rebuilds the dropdown with the context's selected employee preselected. Clicking the
 * dropdown calls reload, which asks the registered TopPickViewCallback to refresh.
 */
package product.topPick;

import java.util.Collections;
import java.util.List;

import app.account.CartGateway;
import app.account.DataGateway;
import app.attribute.Employee;
import app.di4.ResourceKey;
import app.dialog.ComponentFactory;
import app.dialog.Keyed;
import app.fields.DropDownOption;
import app.fields.DropDownState;
import app.model4.StoreViewData;
import app.click.ClickHandler;
import i18n.Translator;
import reactive3.OptionalValue;
import stream.IndexedValue;
import stream.ObjectStream;
import textview.TextViewModel;
import wrapper.Wrapper;

public class HeaderPresenter extends StoreDeliveryOption {

    private final CartGateway storeService;
    private final DataGateway employeeService;
    private final Translator stringProvider;
    /**
     * Empty until setRefreshListener runs, so reload checks for a null callback before using it.
     */
    private Wrapper<TopPickViewCallback> viewRef = new Wrapper<>();

    /**
     * Set by bind; both load methods read its store id, so they need bind to have run first.
     */
    private GardaNiaContext employeeFilter;

    HeaderPresenter(CartGateway storeService,
                    DataGateway employeeService,
                    Translator stringProvider) {
        this.storeService = storeService;
        this.employeeService = employeeService;
        this.stringProvider = stringProvider;

        // Runs before bind, while employeeFilter is still null; the only option then has a null
        // value, so the short-circuit in the match never reaches employeeFilter.
        edit().setTitle(ComponentFactory.createEmptyText())
                .setStoreName(ComponentFactory.createEmptyText())
                .setStoreLocation(buildEmployeeFilter(Collections.emptyList()))
                .commit();
    }

    private DropDownState buildEmployeeFilter(List<Employee> employees) {
        List<DropDownOption> options = ObjectStream.of(employees)
                .map(it -> new DropDownOption(it, it.name()))
                .toList();
        // the leading option without an employee stands for all employees
        options.add(0, new DropDownOption(null, stringProvider.translate(ResourceKey.TOP_PICKS_STORE_EMPLOYEE_FILTER_ALL)));
        // Selects the first employee whose id equals the context's selected id and falls back to
        // index 0, the all-employees entry. For example, employees A (id 7) and B (id 9) with
        // selected id 9 give options [all, A, B] and select index 2.
        DropDownOption selected = options.get(ObjectStream.of(options)
                .findFirst((index, option) -> option.getValue() != null
                        && ((Employee) option.getValue()).getId().equals(employeeFilter.getSelectedEmployeeId()))
                .orElse(new IndexedValue<>(0, null))
                .getIndex());
        return ComponentFactory.createDropDown(stringProvider.translate(ResourceKey.TOP_PICKS_STORE_EMPLOYEE_FILTER_TITLE),
                selected, options,
                new ReloadClickHandler(this));
    }

    private void loadEmployeeFilters() {
        employeeService.fetchList(employeeFilter.getStoreId())
                .subscribeNext(getDisposables(), this::applyEmployeeFilters);
    }

    private void loadStoreHeader() {
        storeService.getOptions(employeeFilter.getStoreId())
                .subscribeNext(getDisposables(), this::updateStoreHeader);
    }

    private void applyEmployeeFilters(List<Employee> employees) {
        setStoreLocation(buildEmployeeFilter(employees));
    }

    private void updateStoreHeader(OptionalValue<StoreViewData> storeOptionItemData) {
        TextViewModel bannerName = (TextViewModel) getTitle();
        TextViewModel storeName = (TextViewModel) getStoreName();
        // When no store data arrives, the texts keep their current values, which are empty until a
        // first result.
        if (storeOptionItemData.isPresent()) {
            bannerName.setText(storeOptionItemData.getOrThrow().getStoreName());
            storeName.setText(storeOptionItemData.getOrThrow().name());
        }
    }

    @Override
    public void bind(GardaNiaContext component) {
        this.employeeFilter = component;
        loadStoreHeader();
        loadEmployeeFilters();
    }

    @Override
    public boolean sameAs(Keyed contained) {
        return false;
    }

    @Override
    public String getKey() {
        return "header";
    }

    public void reload() {
        TopPickViewCallback viewCall = viewRef.get();
        if (viewCall == null) {
            return;
        }
        viewCall.refreshView();
    }

    @Override
    public Employee getStoreDetails() {
        // Null when the all-employees entry is selected, since that option carries no employee.
        return (Employee) getStoreLocation().getSelectedOption().getValue();
    }

    @Override
    public void setRefreshListener(TopPickViewCallback refresh) {
        viewRef = new Wrapper<>(refresh);
    }

    private class ReloadClickHandler extends ClickHandler<HeaderPresenter> {
        public ReloadClickHandler(HeaderPresenter component) {
            super(component);
        }

        @Override
        protected void onClick(HeaderPresenter component) {
            component.reload();
        }
    }
}
