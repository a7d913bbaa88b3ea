/*
 * Goods orders in the backend replacement (see FreightServer): publishing, the shipper's three
 * lists and details, notifying drivers, grabs and the choice of the carrier, shipped / arrived /
 * finished, rating, the driver's track, the shipper's messages, and the driver side
 * (/index.php/driverApi/goodsOrder/...) that stands for the driver app. Statuses: 0 published
 * with no carrier, -10 cancelled, 10 carrier chosen, 20 shipped, 25 arrived, 30 finished.
 */
package stubserver;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.FreightServer.City;
import stubserver.FreightServer.Failure;
import stubserver.FreightServer.Request;
import stubserver.Trucks.Driver;

import static stubserver.FreightServer.now;
import static stubserver.FreightServer.object;
import static stubserver.FreightServer.ok;
import static stubserver.FreightServer.page;

class Orders {
    static class Order {
        String id;
        String goods_order_sn;
        String shipper_id;
        String delivery_date;
        String goods_name;
        String goods_category_name;
        String goods_weight;
        String goods_volume;
        String goods_remark;
        City origin;
        City destination;
        String origin_detailed_address;
        String destination_detailed_address;
        Double origin_latitude;
        Double origin_longitude;
        Double destination_latitude;
        Double destination_longitude;
        String consignee;
        String consignee_phone;
        FreightServer.Category category;
        FreightServer.Length length;
        /** Set when the order was published to one driver alone. */
        String target_driver_id;
        final Set<String> noticed = new LinkedHashSet<String>();
        int status;
        String publish_time;
        String pick_up_time = "";
        String arrive_time = "";
        String sign_time = "";
        String last_operation = "";
        Driver driver;
        int score;
        final List<Grab> grabs = new ArrayList<Grab>();
        final List<Object> tracks = new ArrayList<Object>();
    }

    static class Grab {
        String id;
        String status = "0";
        String time = now();
        Order order;
        Driver driver;
    }

    static class Message {
        String id;
        String shipper_id;
        String event;
        String push_type;
        String title;
        String text;
        String time = now();
        boolean read;
        Order order;
    }

    private static final String[] DRIVER_KEYS = {"driver_name", "mobile", "driver_rank", "license_plate", "driver_pic_path",
            "driver_pic_thumbnail_path", "truck_head_pic_path", "truck_head_thumbnail_pic_path", "is_realname_auth", "is_truck_auth"};
    private final FreightServer server;
    final List<Order> orders = new ArrayList<Order>();
    final List<Message> messages = new ArrayList<Message>();
    private int lastOrderId;
    private int lastGrabId;

    Orders(final FreightServer server) {
        this.server = server;
        server.route("/index.php/api/goodsOrder/add", r -> {
            Accounts.Shipper shipper = server.accounts.shipper(r);
            Order order = new Order();
            order.delivery_date = r.required("delivery_date", "装货日期");
            days(order);
            order.goods_name = r.required("goods_name", "货物名称");
            order.origin = city(r, "origin", "起始地");
            order.origin_detailed_address = r.required("origin_detailed_address", "起始地详细地址");
            order.destination = city(r, "destination", "目的地");
            order.destination_detailed_address = r.required("destination_detailed_address", "目的地详细地址");
            order.origin_latitude = r.number("origin_latitude");
            order.origin_longitude = r.number("origin_longitude");
            order.destination_latitude = r.number("destination_latitude");
            order.destination_longitude = r.number("destination_longitude");
            order.consignee = r.required("consignee", "收货人");
            order.consignee_phone = r.required("consignee_phone", "收货人电话");
            order.category = server.category(r.required("truck_category_name", "车型"));
            order.length = server.length(r.required("length", "车长"));
            if (order.category == null || order.length == null) {
                throw new Failure(1001, "车型或车长不正确");
            }
            order.goods_category_name = r.get("goods_category_name");
            order.goods_weight = r.get("goods_weight");
            order.goods_volume = r.get("goods_volume");
            order.goods_remark = r.get("goods_remark");
            if (!r.get("driver_id").isEmpty()) {
                order.target_driver_id = server.trucks.driver(r.get("driver_id")).id;
                order.noticed.add(order.target_driver_id);
            }
            order.id = String.valueOf(++lastOrderId);
            order.goods_order_sn = new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", lastOrderId);
            order.shipper_id = shipper.id;
            order.publish_time = now();
            orders.add(order);
            event(order, "publish", "货源已发布", "货源" + order.goods_order_sn + "已发布" + (order.target_driver_id == null
                    ? "，等待司机接单" : "，已推送给司机" + server.trucks.driver(order.target_driver_id).driver_name));
            return ok("货源发布成功", "order", view(order));
        });
        server.route("/index.php/api/goodsOrder/getNotPerformedOrder", r -> ok("获取成功", "orders", views(page(ownOrders(r, 0), r))));
        server.route("/index.php/api/goodsOrder/getStartedOrder", r -> ok("获取成功", "orders", views(page(ownOrders(r, 10, 20, 25), r))));
        server.route("/index.php/api/goodsOrder/getHistoryOrder", r -> ok("获取成功", "orders", views(page(ownOrders(r, 30, -10), r))));
        for (String info : new String[]{"notPerformedOrderInfo", "getStartedOrderInfo", "getHistoryOrderInfo"}) {
            server.route("/index.php/api/goodsOrder/" + info, r -> ok("获取成功", "order", view(own(r))));
        }
        server.route("/index.php/api/goodsOrder/noticeDriver", r -> {
            Order order = own(r, "只能通知待接单的订单", 0);
            for (Driver driver : server.trucks.drivers) {
                if (order.target_driver_id == null ? driver.truck_cat_id.equals(order.category.id)
                        && driver.truck_length_id.equals(order.length.id) : driver.id.equals(order.target_driver_id)) {
                    order.noticed.add(driver.id);
                }
            }
            return ok("已通知司机", "value", order.noticed.size());
        });
        server.route("/index.php/api/goodsOrder/cancelGoodsOrder", r -> {
            Order order = own(r, "订单已有承运司机，不能取消", 0);
            change(order, -10, "订单已取消", "订单" + order.goods_order_sn + "已取消");
            return ok("订单已取消");
        });
        server.route("/index.php/api/goodsOrder/getGrabDrivers", r -> {
            List<Object> list = new ArrayList<Object>();
            for (Grab grab : own(r).grabs) {
                list.add(view(grab));
            }
            return ok("获取成功", "driver_receive_order", list);
        });
        server.route("/index.php/api/shipper/confirmDriverReceiveOrder", r -> {
            Accounts.Shipper shipper = server.accounts.shipper(r);
            for (Order order : orders) {
                for (Grab grab : order.grabs) {
                    if (grab.id.equals(r.get("receive_id")) && order.shipper_id.equals(shipper.id)) {
                        if (order.status != 0) {
                            throw new Failure(1003, "该订单已有承运司机");
                        }
                        for (Grab other : order.grabs) {
                            other.status = other == grab ? "1" : "-1";
                        }
                        order.driver = grab.driver;
                        change(order, 10, "已选择承运司机", "订单" + order.goods_order_sn + "由司机" + grab.driver.driver_name
                                + "（" + grab.driver.license_plate + "）承运，等待提货");
                        return ok("选择司机成功");
                    }
                }
            }
            throw new Failure(1002, "接单记录不存在");
        });
        server.route("/index.php/api/goodsOrder/doShipped", r -> {
            Order order = own(r, "订单当前状态不能确认发货", 10);
            order.pick_up_time = now();
            change(order, 20, "货物已发出", "订单" + order.goods_order_sn + "的货物已由司机" + order.driver.driver_name + "提走");
            return ok("确认发货成功");
        });
        server.route("/index.php/api/goodsOrder/doFinish", r -> {
            Order order = own(r, "订单当前状态不能确认收货", 20, 25);
            order.sign_time = now();
            change(order, 30, "订单已完成", "订单" + order.goods_order_sn + "已签收完成");
            return ok("确认收货成功");
        });
        server.route("/index.php/api/goodsOrder/evaluateDriver", r -> {
            Order order = own(r, "订单完成后才能评价", 30);
            Double score = r.number("score");
            if (score == null || score < 1 || score > 5) {
                throw new Failure(1001, "请选择评分");
            }
            if (order.score > 0) {
                throw new Failure(1003, "该订单已评价");
            }
            order.score = score.intValue();
            order.driver.rank_sum += order.score;
            order.driver.rank_count++;
            return ok("评价成功");
        });
        server.route("/index.php/api/goodsOrder/getDriverTracks", r -> ok("获取成功", "tracks", own(r).tracks));
        server.route("/index.php/api/shipper/getMessages", r -> {
            String shipperId = server.accounts.shipper(r).id;
            List<Object> list = new ArrayList<Object>();
            for (int i = messages.size() - 1; i >= 0; i--) {
                if (messages.get(i).shipper_id.equals(shipperId)) {
                    list.add(view(messages.get(i)));
                }
            }
            return ok("获取成功", "shipper_messages", page(list, r));
        });
        server.route("/index.php/api/shipper/readMessage", r -> {
            String shipperId = server.accounts.shipper(r).id;
            for (Message message : messages) {
                if (message.id.equals(r.get("id")) && message.shipper_id.equals(shipperId)) {
                    message.read = true;
                    return ok("已读", "shipper_message", view(message));
                }
            }
            throw new Failure(1002, "消息不存在");
        });

        // The driver side, for tests and tries to act as the driver app (which is not here).
        server.route("/index.php/driverApi/goodsOrder/getOrders", r -> {
            Driver driver = server.trucks.driver(r.get("driver_id"));
            List<Object> list = new ArrayList<Object>();
            for (int i = orders.size() - 1; i >= 0; i--) {
                Order order = orders.get(i);
                if (order.status == 0 && (order.target_driver_id == null || order.target_driver_id.equals(driver.id))) {
                    Map<String, Object> view = view(order);
                    view.put("is_noticed", order.noticed.contains(driver.id) ? "1" : "0");
                    list.add(view);
                }
            }
            return ok("获取成功", "orders", page(list, r));
        });
        server.route("/index.php/driverApi/goodsOrder/grab", r -> {
            Driver driver = server.trucks.driver(r.get("driver_id"));
            Order order = order(r.get("goods_order_id"));
            if (order.status != 0) {
                throw new Failure(1003, "该订单已不能接单");
            }
            if (order.target_driver_id != null && !order.target_driver_id.equals(driver.id)) {
                throw new Failure(1003, "该订单已指定其他司机");
            }
            for (Grab grab : order.grabs) {
                if (grab.driver == driver) {
                    throw new Failure(1003, "您已接过该订单");
                }
            }
            Grab grab = new Grab();
            grab.id = String.valueOf(++lastGrabId);
            grab.order = order;
            grab.driver = driver;
            order.grabs.add(grab);
            event(order, "grab", "司机接单", "司机" + driver.driver_name + "（" + driver.license_plate + "）接了订单"
                    + order.goods_order_sn + "，请选择承运人");
            return ok("接单成功，等待货主确认", "driver_receive_order", view(grab));
        });
        server.route("/index.php/driverApi/goodsOrder/reportPosition", r -> {
            Order order = carried(r, "订单不在运输中", 10, 20, 25);
            Double latitude = r.number("latitude"), longitude = r.number("longitude");
            if (latitude == null || longitude == null) {
                throw new Failure(1001, "位置不能为空");
            }
            Map<String, Object> point = object("latitude", String.valueOf(latitude), "longitude", String.valueOf(longitude), "time", now());
            order.tracks.add(point);
            order.driver.latitude = latitude;
            order.driver.longitude = longitude;
            order.driver.city_id = server.nearestCity(latitude, longitude).city_id;
            event(order, "position", "司机位置更新", "订单" + order.goods_order_sn + "的司机" + order.driver.driver_name + "现在位于"
                    + server.location(server.city(order.driver.city_id)));
            return ok("位置已上报", "track", point);
        });
        server.route("/index.php/driverApi/goodsOrder/arrive", r -> {
            Order order = carried(r, "货物尚未发出", 20);
            order.arrive_time = now();
            change(order, 25, "司机已到达", "订单" + order.goods_order_sn + "的司机" + order.driver.driver_name + "已到达"
                    + order.destination.city_name + "，请确认收货");
            return ok("已确认到达");
        });
    }

    private Order order(String id) throws Failure {
        for (Order order : orders) {
            if (order.id.equals(id)) {
                return order;
            }
        }
        throw new Failure(1002, "订单不存在");
    }

    /** The caller's order goods_order_id. */
    private Order own(Request r) throws Failure {
        Accounts.Shipper shipper = server.accounts.shipper(r);
        Order order = order(r.get("goods_order_id"));
        if (!order.shipper_id.equals(shipper.id)) {
            throw new Failure(1002, "订单不存在");
        }
        return order;
    }

    /** The caller's order goods_order_id, refused with refusal unless in one of the statuses. */
    private Order own(Request r, String refusal, Integer... statuses) throws Failure {
        Order order = own(r);
        if (!Arrays.asList(statuses).contains(order.status)) {
            throw new Failure(1003, refusal);
        }
        return order;
    }

    /** The caller's orders in the statuses, newest first. */
    private List<Order> ownOrders(Request r, Integer... statuses) throws Failure {
        Accounts.Shipper shipper = server.accounts.shipper(r);
        List<Order> list = new ArrayList<Order>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            if (orders.get(i).shipper_id.equals(shipper.id) && Arrays.asList(statuses).contains(orders.get(i).status)) {
                list.add(orders.get(i));
            }
        }
        return list;
    }

    /** The order goods_order_id carried by the driver driver_id, refused with refusal unless in one of the statuses. */
    private Order carried(Request r, String refusal, Integer... statuses) throws Failure {
        Driver driver = server.trucks.driver(r.get("driver_id"));
        Order order = order(r.get("goods_order_id"));
        if (order.driver != driver) {
            throw new Failure(1003, "您不是该订单的承运司机");
        }
        if (!Arrays.asList(statuses).contains(order.status)) {
            throw new Failure(1003, refusal);
        }
        return order;
    }

    private City city(Request r, String prefix, String label) throws Failure {
        String provinceName = r.required(prefix + "_province_name", label + "省份"), cityName = r.required(prefix + "_city_name", label + "城市");
        for (FreightServer.Province province : server.areas) {
            for (City city : province.citys) {
                if (province.province_name.equals(provinceName) && city.city_name.equals(cityName)) {
                    return city;
                }
            }
        }
        throw new Failure(1001, label + "省份或城市不正确");
    }

    /** Days from today to the loading date (negative once past). */
    private static long days(Order order) throws Failure {
        try {
            return ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(order.delivery_date));
        } catch (DateTimeParseException e) {
            throw new Failure(1001, "装货日期格式应为yyyy-MM-dd");
        }
    }

    private void change(Order order, int status, String title, String text) {
        order.status = status;
        event(order, "status", title, text);
    }

    /** Records a message for the order's shipper and the order's last operation. */
    private void event(Order order, String event, String title, String text) {
        Message message = new Message();
        message.id = String.valueOf(messages.size() + 1);
        message.shipper_id = order.shipper_id;
        message.event = event;
        message.push_type = event.equals("grab") || event.equals("position") || order.status == 25 ? "driver" : "shipper";
        message.title = title;
        message.text = text;
        message.order = order;
        messages.add(message);
        order.last_operation = message.time + " " + title;
    }

    private List<Object> views(List<Order> list) throws Failure {
        List<Object> views = new ArrayList<Object>();
        for (Order order : list) {
            views.add(view(order));
        }
        return views;
    }

    /** The fields of the app's Orders, Order_Do and Order objects (one view serves the three). */
    private Map<String, Object> view(Order order) throws Failure {
        long days = days(order);
        Driver driver = order.driver;
        String status = String.valueOf(order.status), arrival = !order.arrive_time.isEmpty() ? order.arrive_time : order.sign_time;
        FreightServer.Province origin = server.province(order.origin), destination = server.province(order.destination);
        Map<String, Object> view = object("id", order.id, "goods_order_sn", order.goods_order_sn, "order_status", status,
                "goods_status", status, "delivery_date", order.delivery_date, "cargo_date", order.delivery_date,
                "remaining_days", String.valueOf(Math.max(0, days)),
                "leave_delivered_time_days", order.status == 30 ? "已完成" : order.status == -10 ? "已取消" : order.status >= 20
                        ? "已发货" + ChronoUnit.DAYS.between(LocalDate.parse(order.pick_up_time.substring(0, 10)), LocalDate.now()) + "天"
                        : days > 0 ? "距装货" + days + "天" : days == 0 ? "今天装货" : "已过装货日" + -days + "天",
                "arrival_date", arrival.isEmpty() ? "" : arrival.substring(0, 10), "publish_time", order.publish_time,
                "pick_up_time", order.pick_up_time, "arrive_time", order.arrive_time, "sign_time", order.sign_time,
                "last_operat_time_desc", order.last_operation, "goods_name", order.goods_name,
                "goods_category_name", order.goods_category_name, "goods_weight", order.goods_weight, "goods_volume", order.goods_volume,
                "goods_remark", order.goods_remark, "goods_pic", "", "goods_order_pics", new ArrayList<Object>(),
                "origin_province_name", origin.province_name, "origin_city_name", order.origin.city_name,
                "origin_detailed_address", order.origin_detailed_address,
                "origin", server.location(order.origin) + " " + order.origin_detailed_address,
                "origin_latitude", order.origin_latitude, "origin_longitude", order.origin_longitude,
                "destination_province_name", destination.province_name, "destination_city_name", order.destination.city_name,
                "destination_detailed_address", order.destination_detailed_address,
                "destination", server.location(order.destination) + " " + order.destination_detailed_address,
                "destination_latitude", order.destination_latitude,
                "destination_longitude", order.destination_longitude,
                "consignee", order.consignee, "consignee_phone", order.consignee_phone,
                "truck_category_name", (driver == null ? order.category : server.category(driver.truck_cat_id)).category_name,
                "length", order.length.length, "truck_length", (driver == null ? order.length : server.length(driver.truck_length_id)).length,
                "receive_driver_count", order.grabs.size(), "distance_to_shipper", "");
        Map<String, Object> driverView = driver == null ? null : server.trucks.view(driver, null, null);
        for (String key : DRIVER_KEYS) {
            view.put(key, driverView != null ? driverView.get(key)
                    : key.contains("pic") ? null : key.endsWith("auth") || key.endsWith("rank") ? "0" : "");
        }
        return view;
    }

    /** The fields of the app's Driver_receive_order. */
    private Map<String, Object> view(Grab grab) {
        Map<String, Object> driver = server.trucks.view(grab.driver, grab.order.origin_latitude, grab.order.origin_longitude);
        Map<String, Object> view = object("id", grab.id, "goods_order_id", grab.order.id, "receive_status", grab.status,
                "receive_time", grab.time, "truck_length", driver.get("length"), "truck_category_name", driver.get("category_name"),
                "last_location", driver.get("location"), "distance_to_order_origin", driver.get("distance"));
        for (String key : DRIVER_KEYS) {
            view.put(key, driver.get(key));
        }
        return view;
    }

    /** The fields of the app's Shipper_messages; goods_order_push_view_type: 1 pending, 2 in progress, 3 history (the order's state now). */
    private Map<String, Object> view(Message message) {
        Order order = message.order;
        return object("id", message.id, "push_type", message.push_type, "goods_order_id", order.id, "msg", message.text,
                "msg_type", message.event, "goods_order_push_view_type", order.status == 0 ? "1" : order.status > 0 && order.status < 30 ? "2" : "3",
                "push_status", "1", "is_read", message.read ? "1" : "0", "delivery_date", order.delivery_date,
                "msg_title", message.title, "type", "goods_order", "goods_order_sn", order.goods_order_sn,
                "destination", order.destination.city_name, "push_time", message.time);
    }
}
