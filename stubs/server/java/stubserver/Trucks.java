/*
 * Registered drivers and their trucks in the backend replacement (see FreightServer): loaded from
 * drivers.json; the truck search, the driver detail and the shipper's familiar trucks.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import com.google.gson.reflect.TypeToken;

import stubserver.FreightServer.Failure;
import stubserver.FreightServer.Request;

import static stubserver.FreightServer.object;
import static stubserver.FreightServer.ok;
import static stubserver.FreightServer.picture;
import static stubserver.FreightServer.thumbnail;

class Trucks {
    /** One driver with his truck, named as in drivers.json. */
    static class Driver {
        String id;
        String driver_name;
        String mobile;
        String license_plate;
        String truck_cat_id;
        String truck_length_id;
        String load_weight;
        int rank_sum;
        int rank_count;
        String is_realname_auth;
        String is_truck_auth;
        double latitude;
        double longitude;
        String city_id;
        /** Destination cities the driver serves; empty: any. */
        List<String> route_city_ids;
        String driver_pic;
        String truck_head_pic;
        List<String> truck_pics;

        /** The average of the ratings, rounded, as the integer text 0-5 that the app parses. */
        String rank() {
            return rank_count == 0 ? "0" : String.valueOf(Math.round((float) rank_sum / rank_count));
        }
    }

    private final FreightServer server;
    final List<Driver> drivers;

    Trucks(FreightServer server) {
        this.server = server;
        drivers = server.load("drivers.json", new TypeToken<List<Driver>>() {}.getType());
        server.route("/index.php/api/driver/find", r -> {
            final Double latitude = r.number("shipper_latitude"), longitude = r.number("shipper_longitude");
            List<Driver> found = new ArrayList<Driver>();
            for (Driver driver : drivers) {
                if (any(r, "origin_city_id") || driver.city_id.equals(r.get("origin_city_id"))) {
                    if (any(r, "destination_city_id") || driver.route_city_ids.isEmpty() || driver.route_city_ids.contains(r.get("destination_city_id"))) {
                        if ((any(r, "truck_cat_id") || driver.truck_cat_id.equals(r.get("truck_cat_id")))
                                && (any(r, "truck_length_id") || driver.truck_length_id.equals(r.get("truck_length_id")))) {
                            found.add(driver);
                        }
                    }
                }
            }
            if (FreightServer.known(latitude, longitude)) {
                Collections.sort(found, (a, b) -> Double.compare(FreightServer.distanceKm(latitude, longitude, a.latitude, a.longitude),
                        FreightServer.distanceKm(latitude, longitude, b.latitude, b.longitude)));
            }
            return ok("查询成功", "trucks", views(FreightServer.page(found, r), latitude, longitude));
        });
        server.route("/index.php/api/driver/getDriverInfo", r -> {
            Driver driver = driver(r.get("driver_id"));
            return ok("获取成功", "driver", view(driver, null, null));
        });
        server.route("/index.php/api/shipper/addKnowWellTruck", r -> {
            Accounts.Shipper shipper = server.accounts.shipper(r);
            Driver driver = byPlate(r.required("license_plate", "车牌号"));
            if (driver == null) {
                throw new Failure(1002, "司机未注册");
            }
            return ok(shipper.familiarDriverIds.add(driver.id) ? "添加成功" : "该车辆已在熟车列表中");
        });
        server.route("/index.php/api/shipper/deleteKnowWellTruck", r -> {
            Accounts.Shipper shipper = server.accounts.shipper(r);
            Driver driver = byPlate(r.required("license_plate", "车牌号"));
            if (driver == null || !shipper.familiarDriverIds.remove(driver.id)) {
                throw new Failure(1002, "该车辆不在熟车列表中");
            }
            return ok("删除成功");
        });
        server.route("/index.php/api/shipper/getStarKnowWellTruckList", r -> {
            List<Driver> familiar = new ArrayList<Driver>();
            for (String id : server.accounts.shipper(r).familiarDriverIds) {
                familiar.add(driver(id));
            }
            return ok("获取成功", "trucks", views(FreightServer.page(familiar, r), r.number("shipper_latitude"), r.number("shipper_longitude")));
        });
    }

    /** A filter left out, empty or "0" matches any. */
    private static boolean any(Request r, String name) {
        return r.get(name).isEmpty() || r.get(name).equals("0");
    }

    Driver driver(String id) throws Failure {
        for (Driver driver : drivers) {
            if (driver.id.equals(id)) {
                return driver;
            }
        }
        throw new Failure(1002, "司机不存在");
    }

    private Driver byPlate(String plate) {
        for (Driver driver : drivers) {
            if (driver.license_plate.equalsIgnoreCase(plate.replace(" ", ""))) {
                return driver;
            }
        }
        return null;
    }

    private List<Object> views(List<Driver> list, Double latitude, Double longitude) {
        List<Object> views = new ArrayList<Object>();
        for (Driver driver : list) {
            views.add(view(driver, latitude, longitude));
        }
        return views;
    }

    /** The fields of the app's Trucks and Driver objects, with the distance from the given position ("" if unknown). */
    Map<String, Object> view(Driver driver, Double latitude, Double longitude) {
        String distance = FreightServer.km(latitude, longitude, driver.latitude, driver.longitude);
        List<Object> pics = new ArrayList<Object>();
        for (String pic : driver.truck_pics) {
            pics.add(object("pic_path", picture(pic), "pic_thumbnail_path", thumbnail(pic)));
        }
        return object("id", driver.id, "driver_id", driver.id, "driver_name", driver.driver_name, "mobile", driver.mobile,
                "driver_pic", picture(driver.driver_pic), "driver_pic_path", picture(driver.driver_pic),
                "driver_pic_thumbnail_path", thumbnail(driver.driver_pic), "license_plate", driver.license_plate,
                "location", server.location(server.city(driver.city_id)), "distance", distance, "distance_to_shipper", distance,
                "category_name", server.category(driver.truck_cat_id).category_name, "length", server.length(driver.truck_length_id).length,
                "load_weight", driver.load_weight, "driver_rank", driver.rank(), "is_realname_auth", driver.is_realname_auth,
                "is_truck_auth", driver.is_truck_auth, "truck_head_pic_path", picture(driver.truck_head_pic),
                "truck_head_thumbnail_pic_path", thumbnail(driver.truck_head_pic), "truck_pics", pics);
    }
}
