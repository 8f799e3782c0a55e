package com.norvabex.android.shippingaddress

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.PurchaseView
import app.address.ShippingAddress
import app.address.ShippingAddressData
import app.addressbook.AddressBookActions
import app.addressbook.AddressCardGroup
import app.addressbook.AddressCardGroupProperties
import app.addressbook.AddressFormOptions
import app.addressbook.AddressItemBase
import app.addressbook.AddressSummary
import app.di4.ResourceKey
import app.dialog.ComponentFactory
import app.model4.DismissState
import app.model4.NoticeType
import app.shippingaddress.di.AddressSummaryAdapter
import app.store.StoreCatalog
import backend.Accounts
import backend.Backend
import backend.Carts
import backend.account
import backend.cart
import backend.config
import checkout.NavigationRequest
import com.norvabex.android.Henson
import com.norvabex.android.SAQApplication
import com.norvabex.android.checkout.CheckoutSteps
import com.norvabex.android.common.view.RoundedButtonView
import java.time.Duration
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import reactive3.CompositeCancellable
import strings.StringResolver
import testing.AppProcess
import testing.ShadowFirebaseApp
import testing.idleUntil

/**
 * The address book lists the addresses the customer's account holds; "Add an address"
 * opens the address form, whose country and province come from the country list, and the address
 * typed in is added to the account's address book; an address of the book is edited in the same
 * form and saved under its id, and deleted once the customer says yes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAQApplication::class, shadows = [ShadowFirebaseApp::class], instrumentedPackages = ["com.google.firebase"])
class ShippingAddressesActivityTest {
    companion object {
        private lateinit var backend: Backend
        private val address = Json.parseToJsonElement("""{"id":1,"firstname":"Marie","lastname":"Tremblay","street":["1 rue Principale"],
            "city":"Montréal","postcode":"H2X1Y4","country_id":"CA","region":"Québec","region_id":76,"telephone":"5145550000",
            "default_billing":false,"default_shipping":false}""")
        private val accounts = Accounts().apply {
            // customers/me carries the address book.
            add("client@example.com", "Secret123!").apply { profile = JsonObject(profile + ("addresses" to JsonArray(listOf(address)))) }
        }

        private val carts = Carts(accounts)

        /** The customer's address book, as the server keeps it. */
        private fun book() = (accounts.find("client@example.com")!!.profile["addresses"] as JsonArray).map { it.jsonObject }

        @JvmStatic @BeforeClass
        fun serve() {
            AppProcess.fresh()
            backend = Backend().apply { config(); account(accounts); cart(carts) }.start()
        }

        @JvmStatic @AfterClass
        fun release() { stopKoin(); backend.stop(); ShadowChoreographer.setPaused(false) }
    }

    @Test
    fun addressBookListsTheAccountsAddresses() {
        CheckoutSteps.logIn()
        ShadowChoreographer.setPaused(true)
        val screen = Robolectric.buildActivity(ShippingAddressesActivity::class.java,
            Henson.with(RuntimeEnvironment.getApplication()).shippingAddresses().build()).setup()
        val content = screen.get().window.decorView
        idleUntil { CheckoutSteps.texts(content).contains("1 rue Principale") }
        val texts = CheckoutSteps.texts(content)
        assertTrue(texts.toString(), texts.any { "Marie" in it } && texts.any { "H2X1Y4" in it })
        // Opened from the More menu, the book manages addresses: its cards choose no billing address.
        assertTrue(CheckoutSteps.views(content, Button::class.java).filter { it.isShown && it.text.toString() ==
            StringResolver.resolve(ResourceKey.CHECKOUT_DELIVERY_SELECT_BILLING_ADDRESS) }.none { it.isEnabled })

        // The form offers the country list that the app loads at its start.
        val catalog = app.di4.AppScope.get2().get(StoreCatalog::class.java)
        idleUntil { catalog.countries.isNotEmpty() }
        CheckoutSteps.views(content, TextView::class.java)
            .first { it.isShown && it.text.toString() == StringResolver.resolve(ResourceKey.SHIPPING_ADDRESS_ADD_BUTTON) }.performClick()
        val formIntent = shadowOf(screen.get()).nextStartedActivity
        screen.pause().stop()
        val form = Robolectric.buildActivity(EditShippingAddressActivity::class.java, formIntent).setup()
        val fields = form.get().window.decorView
        idleUntil { CheckoutSteps.views(fields, EditText::class.java).count { it.isShown } == 8 }
        assertTrue(CheckoutSteps.texts(fields).toString(), CheckoutSteps.texts(fields).containsAll(listOf("Canada", "Québec")))
        // Every check box the form shows has its label.
        assertTrue(CheckoutSteps.views(fields, CheckBox::class.java).none { it.isShown && it.text.isBlank() })
        // Of the form's two saves (a new address's, an existing one's), it shows the one its address needs, on.
        fun save(view: View) = CheckoutSteps.views(view, Button::class.java)
            .filter { it.isShown && it.text.toString() == StringResolver.resolve(ResourceKey.SHIPPING_ADDRESS_SAVE) }.single().also { assertTrue(it.isEnabled) }
        save(fields)
        // The form's spinner shows only while a save is on its way.
        fun busy(view: View) = CheckoutSteps.views(view, ProgressBar::class.java).any { it.isShown }
        // First and last name, company, phone, street, apartment, city and postal code, in the form's order.
        CheckoutSteps.views(fields, EditText::class.java).filter { it.isShown }
            .zip(listOf("Luc", "Gagnon", "", "4185550000", "2 rue Racine", "", "Québec", "G1R4S9")).forEach { (field, text) -> field.setText(text) }
        shadowOf(Looper.getMainLooper()).idle()
        save(fields).performClick()
        idleUntil { book().size == 2 }
        CheckoutSteps.settle(backend)
        assertFalse(busy(fields))
        val added = book().last()
        assertEquals("2 rue Racine", added["street"]?.jsonArray?.single()?.jsonPrimitive?.content)
        assertEquals("CA", added["country_id"]?.jsonPrimitive?.content)
        assertTrue(backend.served.any { it.startsWith("POST") && it.endsWith("/store/customers/me/addresses") })
        form.pause().stop().destroy()

        // An address of the book opens in the form from its Edit link and is saved under its id.
        CheckoutSteps.views(content, TextView::class.java)
            .first { it.isShown && it.text.toString() == StringResolver.resolve(ResourceKey.SHIPPING_ADDRESS_EDIT) }.performClick()
        val edit = Robolectric.buildActivity(EditShippingAddressActivity::class.java, shadowOf(screen.get()).nextStartedActivity).setup()
        val editFields = edit.get().window.decorView
        idleUntil { CheckoutSteps.texts(editFields).contains("1 rue Principale") }
        save(editFields).performClick()
        idleUntil { backend.served.any { it.startsWith("PUT") && it.endsWith("/store/customers/me/addresses/1") } }
        CheckoutSteps.settle(backend)
        assertFalse(busy(editFields))
        assertEquals("1 rue Principale", book().first { it["id"]?.jsonPrimitive?.content == "1" }["street"]?.jsonArray?.single()?.jsonPrimitive?.content)
        // Its province, found by the region id the country list holds, is saved under that id.
        assertEquals("76", book().first { it["id"]?.jsonPrimitive?.content == "1" }["region_id"]?.jsonPrimitive?.content)
        edit.pause().stop().destroy()

        // An address's Delete link asks first; yes deletes it.
        fun delete(id: String) {
            CheckoutSteps.views(content, TextView::class.java)
                .first { it.isShown && it.text.toString() == StringResolver.resolve(ResourceKey.DELETE_BUTTON) }.performClick()
            val ask = ShadowDialog.getLatestDialog().window!!.decorView
            val yes = CheckoutSteps.views(ask, RoundedButtonView::class.java).single { StringResolver.resolve(ResourceKey.COMMON_YES) in CheckoutSteps.texts(it) }
            (0 until yes.childCount).map { yes.getChildAt(it) }.first { it.hasOnClickListeners() }.performClick()
            // The stand-in notes a request as it comes in, before it answers: the book is read once changed.
            idleUntil { book().none { it["id"]?.jsonPrimitive?.content == id } }
            assertTrue(backend.served.any { it.startsWith("DELETE") && it.endsWith("/store/customers/me/addresses/$id") })
            // The book's spinner ends with the answer.
            CheckoutSteps.settle(backend)
            assertFalse(busy(content))
        }
        delete("1")
        // The book, read again, holds the address added above.
        assertTrue(CheckoutSteps.texts(content).toString(), "2 rue Racine" in CheckoutSteps.texts(content) && "1 rue Principale" !in CheckoutSteps.texts(content))
        delete("2")
        // The emptied book shows its empty view alone, without the deleted addresses' cards.
        val left = CheckoutSteps.texts(content)
        assertTrue(left.toString(), StringResolver.resolve(ResourceKey.SHIPPING_ADDRESSES_EMPTY_TITLE) in left && "2 rue Racine" !in left)
        screen.destroy(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    // Each test's application starts Koin again.
    @After
    fun stop() = stopKoin()

    @Test
    fun aCardBoundAgainDeletesItsAddressOnceAcknowledged() {
        CheckoutSteps.logIn()
        val customer = accounts.find("client@example.com")!!
        customer.profile = JsonObject(customer.profile + ("addresses" to JsonArray(customer.profile["addresses"] as JsonArray + Json.parseToJsonElement("{\"id\":7}"))))
        val address = ShippingAddressData.builder().build().apply { id = 7; street = listOf("7 rue Sept") }
        val request = NavigationRequest.builder().build().apply { putParameter("address_summary", AddressSummary(address, true, true, false, false, false, false)) }
        val card = app.di4.AppScope.get2().get(AddressItemBase::class.java)
        // A card bound twice answers one acknowledged delete notice with one delete request.
        card.bind(request)
        card.bind(request)
        val notices = app.di4.AppScope.get2().get(PurchaseView::class.java)
        notices.bind(NoticeType.DELETE_VALIDATION, DismissState.ACKNOWLEDGED)
        idleUntil { book().none { it["id"]?.jsonPrimitive?.content == "7" } }
        CheckoutSteps.settle(backend)
        // The acknowledgement stays the notices' last value; forgotten, no later card takes it as its own.
        notices.refresh()
        assertEquals(1, backend.served.count { it.startsWith("DELETE") && it.endsWith("/store/customers/me/addresses/7") })
    }

    @Test
    fun aReboundRowFollowsOnlyItsNewSection() {
        // The screen's adapter without the screen: the cards of an open book would answer the other tests' notices.
        val list = RecyclerView(RuntimeEnvironment.getApplication()).apply { layoutManager = LinearLayoutManager(context) }
        val adapter = AddressSummaryAdapter(CompositeCancellable(), object : AddressBookActions {
            override fun onAddressChanged(address: ShippingAddress) = Unit
            override fun onSessionUpdated(request: NavigationRequest) = Unit
            override fun navigate(options: AddressFormOptions) = Unit
        })
        fun section(hidden: Boolean) = AddressCardGroup.builder().cardTitle(ComponentFactory.createTextWithFlag("Adresses", hidden)).addresses(emptyList()).build()
        val shown = section(false)
        val row = adapter.onCreateViewHolder(list, 0)
        adapter.setItems(listOf(shown))
        adapter.onBindViewHolder(row, 0)
        // The row is reused for a section without a title, so without a divider.
        adapter.setItems(listOf(section(true)))
        adapter.onBindViewHolder(row, 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(row.binding.divider.isVisible)
        // The section that the row showed before changes its title; the row does not follow it.
        shown.getEditor().put(AddressCardGroupProperties.cardTitleKey, ComponentFactory.createTextWithFlag("Carnet", false)).release()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(row.binding.divider.isVisible)
    }
}
