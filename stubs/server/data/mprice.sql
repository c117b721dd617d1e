-- Data of the server stand-in (stubs/server/java/mprice/stub/MpriceServer.java): schema and a
-- small catalogue. Prices are in euros; the phone ids match res/raw/brand_model_two.
CREATE TABLE setting(sign VARCHAR(64), version VARCHAR(16));
CREATE TABLE brand(id INT PRIMARY KEY, title VARCHAR(64));
CREATE TABLE currency(id INT PRIMARY KEY, title VARCHAR(16), rate DECIMAL(10, 2));
CREATE TABLE price(title VARCHAR(64), currency_id INT, min_value INT, max_value INT);
CREATE TABLE randomquery(rq_id INT PRIMARY KEY, rq_title VARCHAR(64), rq_query VARCHAR(255),
    detials VARCHAR(255), image_query VARCHAR(255));
CREATE TABLE phone(id INT PRIMARY KEY, brand_id INT, brand_name VARCHAR(64), fullname VARCHAR(128),
    image_link VARCHAR(255), status VARCHAR(64), price INT, size DECIMAL(4, 2), dimensions VARCHAR(64),
    type VARCHAR(64), os VARCHAR(64), cpu VARCHAR(64), chipset VARCHAR(64), ram VARCHAR(16),
    storage VARCHAR(16), card_slot VARCHAR(64), sim VARCHAR(32), main_camera VARCHAR(64), mc_mp INT,
    mc_features VARCHAR(64), mc_video VARCHAR(64), mc_filter VARCHAR(64), selfie_camera VARCHAR(64),
    sc_mp INT, sc_features VARCHAR(64), sc_video VARCHAR(64), sc_filter VARCHAR(64), battery VARCHAR(64),
    battery_filter INT, jack_3_5mm VARCHAR(16), bluetooth VARCHAR(32), sensors VARCHAR(128),
    technology VARCHAR(64), weight VARCHAR(16), loudspeaker VARCHAR(16), wlan VARCHAR(64), gps VARCHAR(64),
    usb VARCHAR(32), messaging VARCHAR(64), colors VARCHAR(64), isfeatured INT);
CREATE TABLE shop(shop_id INT AUTO_INCREMENT PRIMARY KEY, shop_mlink VARCHAR(255) DEFAULT '',
    shop_type VARCHAR(32) DEFAULT '', shop_uname VARCHAR(128) UNIQUE, shop_pass VARCHAR(64),
    shop_title VARCHAR(128), shop_description VARCHAR(255) DEFAULT '', shop_logo VARCHAR(255) DEFAULT '',
    shop_country VARCHAR(64), shop_location VARCHAR(128) DEFAULT '', shop_address VARCHAR(255) DEFAULT '',
    shop_phone VARCHAR(32), shop_link VARCHAR(255) DEFAULT '', shop_date VARCHAR(32) DEFAULT '');
CREATE TABLE shop_price(spp_id INT AUTO_INCREMENT PRIMARY KEY, s_id INT, p_id INT, p_price VARCHAR(16),
    spp_unit_name VARCHAR(16), voucher_id VARCHAR(32) DEFAULT '', spp_details VARCHAR(255) DEFAULT '',
    spp_quantity VARCHAR(16) DEFAULT '', entry_date VARCHAR(32));
CREATE TABLE umsg(id INT AUTO_INCREMENT PRIMARY KEY, c_sid VARCHAR(16), c_pid VARCHAR(16), c_name VARCHAR(64),
    c_mail VARCHAR(128), c_phone VARCHAR(32), c_comment VARCHAR(1024), extra VARCHAR(128));

INSERT INTO setting VALUES ('mp-sign-7f3a', '111');
INSERT INTO brand VALUES (1, 'Samsung'), (2, 'Apple'), (3, 'Xiaomi'), (4, 'Nokia');
INSERT INTO currency VALUES (1, 'EURO', 1.00), (2, 'USD', 1.10), (3, 'INR', 85.00), (4, 'BDT', 120.00);
INSERT INTO price VALUES
    ('Below 200 Euro', 1, 0, 200), ('200 - 500 Euro', 1, 200, 500), ('Above 500 Euro', 1, 500, 5000),
    ('Below 220 USD', 2, 0, 220), ('220 - 550 USD', 2, 220, 550), ('Above 550 USD', 2, 550, 5500),
    ('Below 17000 INR', 3, 0, 17000), ('17000 - 42500 INR', 3, 17000, 42500), ('Above 42500 INR', 3, 42500, 425000),
    ('Below 24000 BDT', 4, 0, 24000), ('24000 - 60000 BDT', 4, 24000, 60000), ('Above 60000 BDT', 4, 60000, 600000);
INSERT INTO randomquery VALUES
    (1, 'Budget phones', 'mob.price < 300', 'Phones under 300 Euro', ''),
    (2, 'Big battery', 'mob.battery_filter >= 4000', 'Batteries of 4000 mAh and more', ''),
    (3, 'Flagships', 'mob.price >= 600', 'The best of each brand', '');
INSERT INTO phone VALUES
 (1, 1, 'Samsung', 'Samsung Galaxy S9', '', 'Available. Released 2018, March', 650, 5.80, '147.7 x 68.7 x 8.5 mm',
  'Super AMOLED', 'Android 8.0 (Oreo)', 'Octa-core', 'Exynos 9810', '4 GB', '64 GB', 'microSD, up to 400 GB',
  'Single SIM', 'Single 12 MP, f/1.5-2.4', 12, 'LED flash, HDR', '2160p@60fps', '', '8 MP, f/1.7', 8, 'HDR',
  '1440p@30fps', '', 'Li-Ion 3000 mAh, non-removable', 3000, 'Yes', '5.0, A2DP', 'Iris scanner, fingerprint',
  'GSM / HSPA / LTE', '163 g', 'Yes', 'Wi-Fi 802.11 a/b/g/n/ac', 'Yes, with A-GPS', '3.1, Type-C', 'SMS, MMS, Email',
  'Midnight Black, Coral Blue', 1),
 (2, 1, 'Samsung', 'Samsung Galaxy A50', '', 'Available. Released 2019, March', 300, 6.40, '158.5 x 74.7 x 7.7 mm',
  'Super AMOLED', 'Android 9.0 (Pie)', 'Octa-core', 'Exynos 9610', '4 GB', '64 GB', 'microSD, up to 512 GB',
  'Dual SIM', 'Triple 25 MP + 8 MP + 5 MP', 25, 'LED flash, panorama', '1080p@30fps', '', '25 MP, f/2.0', 25, 'HDR',
  '1080p@30fps', '', 'Li-Po 4000 mAh, non-removable', 4000, 'Yes', '5.0, A2DP', 'Fingerprint (under display)',
  'GSM / HSPA / LTE', '166 g', 'Yes', 'Wi-Fi 802.11 b/g/n/ac', 'Yes, with A-GPS', 'Type-C 1.0', 'SMS, MMS, Email',
  'Black, White, Blue', 1),
 (3, 2, 'Apple', 'Apple iPhone XR', '', 'Available. Released 2018, October', 750, 6.10, '150.9 x 75.7 x 8.3 mm',
  'Liquid Retina IPS LCD', 'iOS 12', 'Hexa-core', 'Apple A12 Bionic', '3 GB', '64 GB', 'No', 'Single SIM',
  'Single 12 MP, f/1.8', 12, 'Quad-LED flash, HDR', '2160p@60fps', '', '7 MP, f/2.2', 7, 'HDR', '1080p@60fps', '',
  'Li-Ion 2942 mAh, non-removable', 2942, 'No', '5.0, A2DP, LE', 'Face ID, accelerometer, gyro', 'GSM / HSPA / LTE',
  '194 g', 'Yes', 'Wi-Fi 802.11 a/b/g/n/ac', 'Yes, with A-GPS', '2.0, Lightning', 'iMessage, SMS, MMS',
  'Black, Red, Yellow, Blue', 1),
 (4, 2, 'Apple', 'Apple iPhone 8', '', 'Available. Released 2017, September', 500, 4.70, '138.4 x 67.3 x 7.3 mm',
  'Retina IPS LCD', 'iOS 11', 'Hexa-core', 'Apple A11 Bionic', '2 GB', '64 GB', 'No', 'Single SIM',
  'Single 12 MP, f/1.8', 12, 'Quad-LED flash', '2160p@60fps', '', '7 MP, f/2.2', 7, 'HDR', '1080p@30fps', '',
  'Li-Ion 1821 mAh, non-removable', 1821, 'No', '5.0, A2DP, LE', 'Fingerprint, accelerometer, gyro',
  'GSM / HSPA / LTE', '148 g', 'Yes', 'Wi-Fi 802.11 a/b/g/n/ac', 'Yes, with A-GPS', '2.0, Lightning',
  'iMessage, SMS, MMS', 'Gold, Silver, Space Gray', 0),
 (5, 3, 'Xiaomi', 'Xiaomi Redmi Note 7', '', 'Available. Released 2019, February', 180, 6.30, '159.2 x 75.2 x 8.1 mm',
  'LTPS IPS LCD', 'Android 9.0 (Pie)', 'Octa-core', 'Snapdragon 660', '4 GB', '64 GB', 'microSD, up to 256 GB',
  'Dual SIM', 'Dual 48 MP + 5 MP', 48, 'Dual-LED flash, HDR', '1080p@30fps', '', '13 MP, f/2.0', 13, 'HDR',
  '1080p@30fps', '', 'Li-Po 4000 mAh, non-removable', 4000, 'Yes', '5.0, A2DP, LE', 'Fingerprint (rear)',
  'GSM / HSPA / LTE', '186 g', 'Yes', 'Wi-Fi 802.11 a/b/g/n/ac', 'Yes, with A-GPS', '2.0, Type-C', 'SMS, MMS, Email',
  'Space Black, Neptune Blue', 1),
 (6, 3, 'Xiaomi', 'Xiaomi Mi 9', '', 'Available. Released 2019, February', 450, 6.39, '157.5 x 74.7 x 7.6 mm',
  'Super AMOLED', 'Android 9.0 (Pie)', 'Octa-core', 'Snapdragon 855', '6 GB', '128 GB', 'No', 'Dual SIM',
  'Triple 48 MP + 12 MP + 16 MP', 48, 'Dual-LED flash, HDR', '2160p@60fps', '', '20 MP, f/2.0', 20, 'HDR',
  '1080p@30fps', '', 'Li-Po 3300 mAh, non-removable', 3300, 'No', '5.0, A2DP, LE', 'Fingerprint (under display)',
  'GSM / HSPA / LTE', '173 g', 'Yes', 'Wi-Fi 802.11 a/b/g/n/ac', 'Yes, with dual-band A-GPS', '2.0, Type-C',
  'SMS, MMS, Email', 'Piano Black, Ocean Blue', 0),
 (7, 4, 'Nokia', 'Nokia 7.1', '', 'Available. Released 2018, October', 280, 5.84, '149.7 x 71.2 x 8 mm',
  'IPS LCD', 'Android 8.1 (Oreo)', 'Octa-core', 'Snapdragon 636', '4 GB', '64 GB', 'microSD, up to 400 GB',
  'Dual SIM', 'Dual 12 MP + 5 MP', 12, 'Dual-LED flash, HDR', '2160p@30fps', '', '8 MP, f/2.0', 8, 'HDR',
  '1080p@30fps', '', 'Li-Ion 3060 mAh, non-removable', 3060, 'Yes', '5.0, A2DP, LE', 'Fingerprint (rear)',
  'GSM / HSPA / LTE', '160 g', 'Yes', 'Wi-Fi 802.11 b/g/n/ac', 'Yes, with A-GPS', '1.0, Type-C', 'SMS, MMS, Email',
  'Gloss Midnight Blue, Gloss Steel', 0),
 (8, 1, 'Samsung', 'Samsung Galaxy Note 9', '', 'Available. Released 2018, August', 900, 6.40, '161.9 x 76.4 x 8.8 mm',
  'Super AMOLED', 'Android 8.1 (Oreo)', 'Octa-core', 'Exynos 9810', '6 GB', '128 GB', 'microSD, up to 512 GB',
  'Single SIM', 'Dual 12 MP + 12 MP', 12, 'LED flash, HDR', '2160p@60fps', '', '8 MP, f/1.7', 8, 'HDR',
  '1440p@30fps', '', 'Li-Ion 4000 mAh, non-removable', 4000, 'Yes', '5.0, A2DP, LE', 'Iris scanner, fingerprint',
  'GSM / HSPA / LTE', '201 g', 'Yes', 'Wi-Fi 802.11 a/b/g/n/ac', 'Yes, with A-GPS', '3.1, Type-C', 'SMS, MMS, Email',
  'Ocean Blue, Lavender Purple', 0);
INSERT INTO shop(shop_uname, shop_pass, shop_title, shop_description, shop_country, shop_phone, shop_date) VALUES
    ('dhaka@shop.example', 'dhaka123', 'Dhaka Mobile House', 'Phones and accessories since 2010', 'Bangladesh',
     '01711000000', '1546300800000'),
    ('berlin@shop.example', 'berlin1', 'Berlin Phone Store', 'Unlocked phones with warranty', 'Germany',
     '+49-30-123456789', '1546300800000');
INSERT INTO shop_price(s_id, p_id, p_price, spp_unit_name, entry_date) VALUES
    (1, 1, '78000', 'BDT', '2019-04-01'), (1, 5, '21500', 'BDT', '2019-04-01'),
    (2, 1, '640', 'EURO', '2019-04-02'), (2, 6, '440', 'EURO', '2019-04-02');
