/*
 * Tests of each local table through the facades the screens call, and through the data-access
 * classes where a read has no facade. Addresses, contacts and cards are keyed by description,
 * phone and number. Creating a second row with the same key returns -1, and an update may change
 * the key itself. Mobiles and drivers are read back by service id. Several tests begin by
 * asserting an empty table.
 */
package com.melrevio.mobile.passengercore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.melrevio.mobile.passenger.AppTest;
import com.melrevio.mobile.passengercore.dataaccess.DataAccessCCard;
import com.melrevio.mobile.passengercore.dataaccess.DataAccessDriver;
import com.melrevio.mobile.passengercore.facade.FacadeAddress;
import com.melrevio.mobile.passengercore.facade.FacadeCCard;
import com.melrevio.mobile.passengercore.facade.FacadeContacts;
import com.melrevio.mobile.passengercore.facade.FacadeDriver;
import com.melrevio.mobile.passengercore.facade.FacadeMobile;
import com.melrevio.mobile.passengercore.facade.FacadeUser;
import com.melrevio.mobile.passengercore.model.Address;
import com.melrevio.mobile.passengercore.model.CCard;
import com.melrevio.mobile.passengercore.model.Contact;
import com.melrevio.mobile.passengercore.model.Driver;
import com.melrevio.mobile.passengercore.model.Mobile;
import com.melrevio.mobile.passengercore.model.User;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The data store per table, through the facades the screens call. */
public class DataStoreTest extends AppTest {

	@Test
	public void addressKeyedByDescriptionAndRenamedOnUpdate() {
		assertTrue(FacadeAddress.readAllAddress().isEmpty());
		// The constructor order can be read from the assertion below. For b, the 4th argument "1"
		// is read back as pet, the 6th "4" as passengers and the 8th "0" as bags.
		Address a = new Address("Calle 10 # 37-20", "El Poblado", "porteria", "0", "1", "2", "1", "3");
		assertTrue(FacadeAddress.create(a) >= 0);
		// The same description again gives -1 instead of a second row.
		assertEquals(-1, FacadeAddress.create(a));
		Address b = new Address("Calle 50 # 46-36", "Centro", "", "1", "0", "4", "2", "0");
		assertTrue(FacadeAddress.updateAddress(a, b));
		// The update renames the row, so the old description is no longer found.
		assertNull(FacadeAddress.findDataForAddress(a.getAdreess()));
		Address read = FacadeAddress.findDataForAddress(b.getAdreess());
		assertEquals("Centro|1|4|0", read.getNeighborhood() + "|" + read.getPet() + "|" + read.getN_pasajeros() + "|" + read.getN_maletas());
		assertEquals(1, FacadeAddress.readAllAddress().size());
		assertTrue(FacadeAddress.deleteAddress(b.getAdreess()));
		// A second delete of the same description returns false.
		assertFalse(FacadeAddress.deleteAddress(b.getAdreess()));
	}

	/**
	 * The plate is built from the service id, for example 7 gives "TSK7".
	 */
	private static Mobile mobile(int idService) {
		Mobile m = new Mobile();
		m.setId_service(idService);
		m.setPlate("TSK" + idService);
		m.setMobile("101");
		m.setId_position("k1");
		m.setTime("5");
		m.setPrice("9000");
		return m;
	}

	@Test
	public void mobilesByServiceOldestFirstWithStatusUpdate() {
		FacadeMobile.createMobile(mobile(7));
		FacadeMobile.createMobile(mobile(8));
		Mobile m = FacadeMobile.readMobilesForServiceId(7).get(0);
		// A new row reads back with status 0.
		assertEquals("TSK7|101|k1|0|5|9000", m.getPlate() + "|" + m.getMobile() + "|" + m.getId_position() + "|" + m.getStatus() + "|" + m.getTime() + "|" + m.getPrice());
		m.setStatus(2);
		// updateMobile returns the number of rows changed, here 1.
		assertEquals(1, FacadeMobile.updateMobile(m));
		ArrayList<Mobile> all = FacadeMobile.readMobileByLastService();
		// The row inserted first, for service 7, comes first and carries the updated status 2,
		// while service 8 keeps 0.
		assertEquals(7, all.get(0).getId_service());
		assertEquals(2, all.get(0).getStatus());
		assertEquals(0, all.get(1).getStatus());
		// Deletes by service id, leaving only the row for service 8.
		assertTrue(FacadeMobile.deleteMobile(7));
		assertEquals(1, FacadeMobile.readMobileByLastService().size());
	}

	@Test
	public void singleUserReadBackAndDeleted() {
		assertNull(FacadeUser.read());
		FacadeUser.createUser(new User("Ana", "3004561234", "ana@x.co", "Calle 10", "Centro", "casa", "Gomez", "F"));
		User u = FacadeUser.read();
		// Shows the constructor order: name, phone, email, address, neighbourhood, reference, last
		// name, gender.
		assertEquals("Ana Gomez|3004561234|ana@x.co|Calle 10|Centro|casa|F", u.getName() + " " + u.getLastName() + "|" + u.getPhone() + "|"
				+ u.getEmail() + "|" + u.getAddress() + "|" + u.getNeighborhood() + "|" + u.getReference() + "|" + u.getGender());
		FacadeUser.deleteAllUsers();
		assertNull(FacadeUser.read());
	}

	@Test
	public void contactsKeyedByPhoneNoListWhenNone() {
		// With no contacts, the read gives null rather than an empty list.
		assertNull(FacadeContacts.readAllContacts());
		Contact c = new Contact("3001", "Ana", "ana@x.co", "A");
		assertTrue(FacadeContacts.createContact(c) >= 0);
		assertEquals(-1, FacadeContacts.createContact(c));
		// The update moves the contact from phone 3001 to 3002, and a null email reads back as
		// null.
		assertTrue(FacadeContacts.updateContact(c, new Contact("3002", "Ana M", null, "A")));
		assertNull(FacadeContacts.findFirst("3001"));
		Contact read = FacadeContacts.findFirst("3002");
		assertEquals("Ana M", read.getName());
		assertNull(read.getEmail());
		assertEquals(1, FacadeContacts.readAllContacts().size());
		assertTrue(FacadeContacts.deleteContact("3002"));
	}

	@Test
	public void driversByService() {
		// One driver each for services 7 and 8. The read for 8 gives only its own row, and the
		// full read lists service 7 first.
		for (int id = 7; id <= 8; id++) {
			Driver d = new Driver();
			d.setId_service(id);
			d.setName("Carlos " + id);
			d.setId("71015");
			d.setLic("LC-1");
			d.setPhone("3004561234");
			d.setKeyLoc("k71015");
			FacadeDriver.createDriver(d);
		}
		ArrayList<Driver> drivers = FacadeDriver.readDriversForServiceId(8);
		assertEquals(1, drivers.size());
		Driver d = drivers.get(0);
		assertEquals("Carlos 8|71015|LC-1|3004561234|k71015", d.getName() + "|" + d.getId() + "|" + d.getLic() + "|" + d.getPhone() + "|" + d.getKeyLoc());
		assertEquals("Carlos 7", new DataAccessDriver(RuntimeEnvironment.getApplication()).readAllDrivers().get(0).getName());
	}

	@Test
	public void cardsKeyedByNumber() {
		CCard card = new CCard(4111111111111111L, "12/27", "123", "VISA", "050021");
		assertTrue(FacadeCCard.createCCard(card) >= 0);
		// The same card number again gives -1.
		assertEquals(-1, FacadeCCard.createCCard(card));
		CCard read = FacadeCCard.readCCardForId(4111111111111111L).get(0);
		// The security code is never stored.
		assertEquals("12/27|null|VISA|050021", read.getExpiration_date() + "|" + read.getCcv() + "|" + read.getCard_type() + "|" + read.getPostal_code());
		card.setExpiration_date("01/29");
		// The update returns one changed row, and the full data-access read shows the new
		// expiration date.
		assertEquals(1, FacadeCCard.updateCCard(card));
		assertEquals("01/29", new DataAccessCCard(RuntimeEnvironment.getApplication()).readAllCCard().get(0).getExpiration_date());
		assertEquals(1, FacadeCCard.readAll().size());
		assertTrue(FacadeCCard.deleteCCard(4111111111111111L));
		assertTrue(FacadeCCard.readAll().isEmpty());
	}
}
